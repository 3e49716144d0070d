package com.syvetor.business.push;

import unnamed.EventMessage;

/** EventBus message about a push; the web page fragment is indexed as its subscriber (SubscriberIndexImpl). */
public class PushEvent extends EventMessage {
}
