package unnamed;

import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

/**
 * The app's "market audit" check, handed to the core config (AdCoreStartConfig builder .auditChecker(..)): after device activation
 * it decides, from the server's pre-judgement, whether the device counts as natural channel.
 */
public interface AuditChecker {

    interface AuditCallback {
        void onResult(boolean natural);
    }

    void checkAudit(PrejudgeNatureBean prejudgeNatureBean, AuditCallback callback);
}
