/*
 * Update step that never applies: check returns false and execute does nothing.
 */
package com.syvetor.business.download.update;

import unnamed.UpdateStep;

public class NoOpUpdateStep extends UpdateStep {

    @Override
    protected boolean check() throws Exception {
        return false;
    }

    @Override
    protected void execute() throws Exception {
    }
}
