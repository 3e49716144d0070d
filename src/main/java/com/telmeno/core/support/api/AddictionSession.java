package com.telmeno.core.support.api;

import unnamed.LoginSupport;

/**
 * The anti-addiction login session as the API holds it. It is the same contract as
 * {@link LoginSupport} (the fuller name, which declares the members); this name is kept for the API.
 */
public interface AddictionSession extends LoginSupport {
}
