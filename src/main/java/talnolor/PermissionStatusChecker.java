package talnolor;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Tells which of the permissions that live navigation needs are missing, once or as a flow of
 * reconstruction states (null while none is missing).
 */
public interface PermissionStatusChecker {
    Flow<ReconstructionState> observeStatus();

    List<String> getMissingPermissions();
}
