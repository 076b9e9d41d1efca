package com.callebex.sdk.service;

import android.app.Service;

import com.google.android.gms.common.api.GoogleApiClient;
import com.callebex.sdk.ble.BleManager;
import com.callebex.sdk.core.listener.ActionListener;
import com.callebex.sdk.core.listener.ServiceListener;
import com.callebex.sdk.csm.VehicleAction;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.VirtualKey;
import com.callebex.sdk.database.service.KeyService;
import com.callebex.sdk.service.ble.callback.BleUnnamedActionFiveCallback;
import com.callebex.sdk.service.ble.callback.BleUnnamedActionFourCallback;
import com.callebex.sdk.service.ble.callback.BleUnnamedActionOneCallback;
import com.callebex.sdk.service.ble.callback.BleUnnamedActionThreeCallback;
import com.callebex.sdk.service.ble.callback.BleUnnamedActionTwoCallback;
import com.callebex.sdk.service.ble.enumerator.BleError;
import com.callebex.sdk.service.core.exception.CoreException;

/**
 * Android service that runs five vehicle actions over BLE. Each action checks authentication
 * first, then looks for a BLE manager, then looks up the VirtualKey for mUsedKey, and only then
 * starts the action. A missing manager or key is reported to the callback as TOKENS_EMPTY.
 */
public class CalleBexService2 extends Service implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, ServiceListener, ActionListener {
    // Counters mixed on every call; their parity drives the flow checks below.
    static int flowIndex;
    /**
     * Both counters are static, so every instance and all five actions share them. Each action
     * reads one counter and writes a derived value into the other.
     */
    static int stateValue;
    /**
     * Every action looks up its VirtualKey from this key, so the value set here decides which key
     * all five actions use.
     */
    Key mUsedKey;

    public abstract static class PendingTask {
        public abstract void execute();
    }

    /**
     * Fails fast with CoreException when not authenticated. A missing BLE manager or key is
     * reported through the callback instead of thrown. With a null callback those cases return
     * without any signal.
     */
    protected void unnamedActionOne(boolean actionFlag, BleUnnamedActionOneCallback bleUnnamedActionOneCallback) {
        int entry = flowIndex;
        int entryLow = entry & 0x6b;
        int entryHigh = -(-(entry ^ 0x6b | entryLow));
        // entryLow is a subset of entryHigh, so this equals entry + 0x6b. For example, flowIndex
        // 10 gives 117, and stateValue becomes 117.
        int entrySum = (entryLow & entryHigh) + (entryHigh | entryLow);
        stateValue = entrySum % 128;
        int entryParity = entrySum % 2;
        // Authentication is checked before the BLE manager or session key is touched, so an
        // unauthenticated caller never reaches the vehicle.
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }
        // A missing BLE manager is not an exception here. The caller learns of it only through
        // onBleError, and only if it passed a callback.
        if ((getBleManager() == null ? 0 : 1) != 1) {
            int state = stateValue;
            // This equals state + 0x5f. For example, state 40 gives 135, so flowIndex becomes 7.
            int step = (state ^ 0x5f) + ((state & 0x5f) << 1);
            flowIndex = step % 128;
            if ((step % 2 != 0 ? 32 : 77) == 32) {
                throw null;
            }
            if ((bleUnnamedActionOneCallback != null ? 64 : 53) == 64) {
                int low = state & 0x3b;
                int high = -(-(state ^ 0x3b | low));
                int sum = (low & high) + (high | low);
                flowIndex = sum % 128;
                int parity = sum % 2;
                bleUnnamedActionOneCallback.onBleError(BleError.TOKENS_EMPTY);
                int index = flowIndex;
                int next = (index & 0x15) + (index | 0x15);
                stateValue = next % 128;
                int nextParity = next % 2;
            }
            int index = flowIndex;
            // The AND part plus the OR part equals index + 0x41. For example, index 3 gives 68.
            int next = (index & 0x41) + (index | 0x41);
            stateValue = next % 128;
            int nextParity = next % 2;
            return;
        }
        // The lookup runs only after the BLE manager has been found, so a missing manager is
        // reported before any key lookup.
        VirtualKey findKey = KeyService.findKey(this.mUsedKey, true);
        if ((findKey == null ? 0 : 1) != 0) {
            // The session key is read at start time, after the authentication check. The outcome
            // goes to the listener built here, which holds the caller's callback and actionFlag.
            getBleManager().startAction(actionFlag, getSecurityManager().getSessionKey(), VehicleAction.UNNAMED_ACTION_ONE, this.mUsedKey, findKey,
                    new UnnamedActionOneListener(this, bleUnnamedActionOneCallback, actionFlag));
            int state = stateValue;
            int high = state | 0x31;
            // This equals state + 0x31. For example, state 2 gives 51.
            int next = (high << 1) - (~(state & 0x31) & high);
            flowIndex = next % 128;
            int nextParity = next % 2;
            return;
        }
        int index = flowIndex;
        // This reduces to index + 69. For example, index 60 gives 129, and stateValue becomes 1.
        int step = index + 71 - 1 - 0 - 1;
        stateValue = step % 128;
        int stepParity = step % 2;
        // A missing key is only reported when a callback exists. Otherwise the method returns with
        // no error.
        if ((bleUnnamedActionOneCallback != null ? 0 : 1) != 1) {
            index += 113;
            stateValue = index % 128;
            if ((index % 2 == 0 ? 70 : 65) != 65) {
                bleUnnamedActionOneCallback.onBleError(BleError.TOKENS_EMPTY);
                int crash = 13 / 0;
            } else {
                bleUnnamedActionOneCallback.onBleError(BleError.TOKENS_EMPTY);
            }
            int state = stateValue;
            int low = state & 9;
            int high = -(-(state ^ 9 | low));
            int sum = (low ^ high) + ((high & low) << 1);
            flowIndex = sum % 128;
            int parity = sum % 2;
        }
        // This equals flowIndex + 5.
        int last = flowIndex + 6 - 1;
        stateValue = last % 128;
        int lastParity = last % 2;
    }

    /**
     * Same contract as unnamedActionOne, applied to UNNAMED_ACTION_TWO.
     */
    protected void unnamedActionTwo(boolean actionFlag, BleUnnamedActionTwoCallback bleUnnamedActionTwoCallback) {
        int entry = flowIndex;
        int entryXor = entry & ~0x5b | ~entry & 0x5b;
        int one = 1;
        int entryCarry = (entry & 0x5b) << 1;
        // entryXor plus entryCarry is the sum without a plus sign, so this is entry + 0x5b. For
        // example, entry 5 gives 96.
        int entrySum = (entryXor ^ entryCarry) + ((entryCarry & entryXor) << 1);
        stateValue = entrySum % 128;
        int entryParity = entrySum % 2;
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }
        if ((getBleManager() == null ? 44 : 56) != 56) {
            int index = flowIndex;
            int low = index & 0x6f;
            int doubled = (index ^ 0x6f | low) << 1;
            int negated = -((index | 0x6f) & ~low);
            // doubled plus negated is 2(a|b) − (a^b), which equals index + 0x6f.
            int sum = (doubled ^ negated) + ((negated & doubled) << 1);
            int state = sum % 128;
            stateValue = state;
            int parity = sum % 2;
            if ((bleUnnamedActionTwoCallback != null ? 0 : 1) != 1) {
                state += 97;
                flowIndex = state % 128;
                int stateParity = state % 2;
                bleUnnamedActionTwoCallback.onBleError(BleError.TOKENS_EMPTY);
                int current = flowIndex;
                int xored = current & ~0x13 | ~current & 0x13;
                int carry = (current & 0x13) << 1;
                int next = ((xored | carry) << 1) - (carry ^ xored);
                stateValue = next % 128;
                int nextParity = next % 2;
            }
            int current = flowIndex;
            int masked = current & 0x3f;
            int next = ((current | 0x3f) & ~masked) - ~(masked << 1) - 1;
            stateValue = next % 128;
            if ((next % 2 == 0 ? 1 : 0) != 1) {
                return;
            }
            int crash = 56 / 0;
            return;
        }
        VirtualKey findKey = KeyService.findKey(this.mUsedKey, true);
        // A null VirtualKey ends the action here, and startAction below is never called.
        if ((findKey == null ? 68 : 81) != 81) {
            int index = flowIndex;
            int step = ((index | 0x36) << 1) - (index ^ 0x36) - 0 - 1;
            stateValue = step % 128;
            int stepParity = step % 2;
            if ((bleUnnamedActionTwoCallback != null ? 32 : 37) != 37) {
                int xored = index & ~0x3b | ~index & 0x3b;
                int carry = (index & 0x3b) << 1;
                int sum = ((xored | carry) << 1) - (carry ^ xored);
                stateValue = sum % 128;
                if ((sum % 2 == 0 ? 0 : 1) == 0) {
                    bleUnnamedActionTwoCallback.onBleError(BleError.TOKENS_EMPTY);
                    ((CalleBexService2) null).superHashCode();
                    throw null;
                }
                bleUnnamedActionTwoCallback.onBleError(BleError.TOKENS_EMPTY);
                int state = stateValue;
                int partial = (state ^ 0x5a) + ((state & 0x5a) << 1);
                // OR with all ones turns the first term into −2, so next equals partial − 1, which
                // is state + 89.
                int next = ((partial | 0xffffffff) << 1) - ~partial;
                flowIndex = next % 128;
                int nextParity = next % 2;
            }
            int state = stateValue;
            int doubled = (state | 0x19) << 1;
            int negated = -(~state & 0x19 | state & ~0x19);
            int next = ((doubled | negated) << 1) - (negated ^ doubled);
            flowIndex = next % 128;
            if ((next % 2 == 0 ? 0 : one) != 0) {
                ((CalleBexService2) null).superHashCode();
                throw null;
            }
            return;
        }
        // Reached only with both a BLE manager and a VirtualKey present.
        getBleManager().startAction(actionFlag, getSecurityManager().getSessionKey(), VehicleAction.UNNAMED_ACTION_TWO, this.mUsedKey, findKey,
                new UnnamedActionTwoListener(this, bleUnnamedActionTwoCallback, actionFlag));
        int state = stateValue;
        int doubled = (state ^ 0x59 | state & 0x59) << 1;
        int negated = -(~state & 0x59 | state & ~0x59);
        int next = (doubled & negated) + (negated | doubled);
        flowIndex = next % 128;
        int nextParity = next % 2;
    }

    protected void unnamedActionThree(boolean actionFlag, BleUnnamedActionThreeCallback bleUnnamedActionThreeCallback) {
        // Unlike the other actions, this one reads stateValue and writes flowIndex on entry.
        int entry = stateValue;
        int entryLow = entry & 0x59;
        // Subtracting ~x and then 1 adds x, so this is entry + 0x59. For example, entry 10 gives
        // 99.
        int entrySum = entryLow - ~(entry ^ 0x59 | entryLow) - 1;
        flowIndex = entrySum % 128;
        int entryParity = entrySum % 2;
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }
        BleManager bleManager = getBleManager();
        int zero = 0;
        // The branches are ordered the other way round from actions one and two. The
        // manager-present path comes first, and a missing manager is handled after it.
        if ((bleManager == null ? 1 : 0) != 1) {
            VirtualKey findKey = KeyService.findKey(this.mUsedKey, true);
            if ((findKey == null ? 1 : 0) != 0) {
                int index = flowIndex;
                int low = index & 0x47;
                int step = ((index ^ 0x47 | low) << 1) - (~low & (index | 0x47));
                stateValue = step % 128;
                int stepParity = step % 2;
                if ((bleUnnamedActionThreeCallback != null ? 1 : 0) != 0) {
                    int xored = index ^ 0x3d;
                    int carry = -(-((index & 0x3d) << 1));
                    int sum = (xored ^ carry) + ((carry & xored) << 1);
                    stateValue = sum % 128;
                    if ((sum % 2 == 0 ? 9 : 10) != 10) {
                        bleUnnamedActionThreeCallback.onBleError(BleError.TOKENS_EMPTY);
                        int crash = 1 / 0;
                    } else {
                        bleUnnamedActionThreeCallback.onBleError(BleError.TOKENS_EMPTY);
                    }
                }
                int current = flowIndex;
                int masked = current & 0x6b;
                int merged = current | 0x6b;
                int next = ((masked | merged) << 1) - (merged ^ masked);
                stateValue = next % 128;
                if ((next % 2 == 0 ? 1 : zero) == 1) {
                    ((CalleBexService2) null).superHashCode();
                    throw null;
                }
                return;
            }
            getBleManager().startAction(actionFlag, getSecurityManager().getSessionKey(), VehicleAction.UNNAMED_ACTION_THREE, this.mUsedKey, findKey,
                    new UnnamedActionThreeListener(this, bleUnnamedActionThreeCallback, actionFlag));
            int index = flowIndex;
            // This equals index + 0x28 − 1, that is index + 39.
            int next = (index & 0x28) + (index | 0x28) - 0 - 1;
            stateValue = next % 128;
            int nextParity = next % 2;
            return;
        }
        int state = stateValue;
        int xored = state & ~0x15 | ~state & 0x15;
        int carry = -(-((state & 0x15) << 1));
        int sum = (xored & carry) + (carry | xored);
        flowIndex = sum % 128;
        if ((sum % 2 != 0 ? 1 : zero) == 1) {
            throw null;
        }
        if ((bleUnnamedActionThreeCallback != null ? 42 : 97) != 97) {
            bleUnnamedActionThreeCallback.onBleError(BleError.TOKENS_EMPTY);
            int current = stateValue;
            int next = (current & 0x7d) + (current | 0x7d);
            flowIndex = next % 128;
            int nextParity = next % 2;
        }
        int current = stateValue;
        int masked = current & 0x7d;
        int xoredBits = (current | 0x7d) & ~masked;
        int doubled = -(-(masked << 1));
        int next = (xoredBits & doubled) + (xoredBits | doubled);
        flowIndex = next % 128;
        if ((next % 2 != 0 ? 77 : 18) != 18) {
            ((CalleBexService2) null).superHashCode();
            throw null;
        }
    }

    /**
     * Same contract as the other actions, applied to UNNAMED_ACTION_FOUR. The authentication
     * failure is raised after the labelled block.
     */
    protected void unnamedActionFour(boolean actionFlag, BleUnnamedActionFourCallback bleUnnamedActionFourCallback) {
        int entry = flowIndex;
        int entryXor = entry & ~0x39 | ~entry & 0x39;
        int entryCarry = (entry & 0x39) << 1;
        int entrySum = (entryXor & entryCarry) + (entryCarry | entryXor);
        stateValue = entrySum % 128;
        int entryBranch = entrySum % 2 == 0 ? 49 : 99;
        int zero = 0;
        // Leaving this block by break means authentication failed. Every path that finishes
        // normally returns inside it, so the CoreException after the block is reached only that
        // way.
        checks: {
            if (entryBranch != 99) {
                boolean authenticated = getSecurityManager().isAuthenticated();
                int crash = 31 / 0;
                if (!authenticated) {
                    break checks;
                }
            } else if (!getSecurityManager().isAuthenticated()) {
                break checks;
            }
            if ((getBleManager() == null ? 41 : 48) != 41) {
                VirtualKey findKey = KeyService.findKey(this.mUsedKey, true);
                if ((findKey == null ? 0 : 1) != 1) {
                    int state = stateValue;
                    int shifted = state + 76;
                    // OR with all ones gives −1, so step equals shifted − 1, which is state + 75.
                    // For example, state 10 gives 85.
                    int step = ((shifted | 0xffffffff) << 1) - ~shifted;
                    flowIndex = step % 128;
                    int stepParity = step % 2;
                    if ((bleUnnamedActionFourCallback != null ? 1 : zero) == 1) {
                        // This is 2(state|0x71) − (state^0x71), which equals state + 0x71.
                        int sum = ((state ^ 0x71 | state & 0x71) << 1) - (~state & 0x71 | state & ~0x71);
                        flowIndex = sum % 128;
                        if ((sum % 2 != 0 ? 22 : 59) != 59) {
                            bleUnnamedActionFourCallback.onBleError(BleError.TOKENS_EMPTY);
                            throw null;
                        }
                        bleUnnamedActionFourCallback.onBleError(BleError.TOKENS_EMPTY);
                        int index = flowIndex;
                        int xored = index ^ 0x4b;
                        int doubled = (index & 0x4b | xored) << 1;
                        int negated = -xored;
                        int next = (doubled ^ negated) + ((doubled & negated) << 1);
                        stateValue = next % 128;
                        int nextParity = next % 2;
                    }
                    int current = stateValue;
                    int next = ((current ^ 0x3b | current & 0x3b) << 1) - ~-(~current & 0x3b | current & ~0x3b) - 1;
                    flowIndex = next % 128;
                    if ((next % 2 != 0 ? 55 : 45) == 55) {
                        ((CalleBexService2) null).superHashCode();
                        throw null;
                    }
                    return;
                }
                // The session key is fetched only after authentication and both lookups have
                // passed.
                getBleManager().startAction(actionFlag, getSecurityManager().getSessionKey(), VehicleAction.UNNAMED_ACTION_FOUR, this.mUsedKey, findKey,
                        new UnnamedActionFourListener(this, bleUnnamedActionFourCallback, actionFlag));
                int index = flowIndex;
                int low = index & 0x67;
                int doubled = (index ^ 0x67 | low) << 1;
                int negated = -((index | 0x67) & ~low);
                int next = (doubled & negated) + (negated | doubled);
                stateValue = next % 128;
                int nextParity = next % 2;
                return;
            }
            int state = stateValue;
            int step = ((state | 0x11) << 1) - ~-(~state & 0x11 | state & ~0x11) - 1;
            int index = step % 128;
            flowIndex = index;
            int stepParity = step % 2;
            if ((bleUnnamedActionFourCallback != null ? 1 : 0) != 0) {
                int low = index & 0x4b;
                int sum = low + (index ^ 0x4b | low);
                stateValue = sum % 128;
                if ((sum % 2 == 0 ? 1 : zero) != 0) {
                    bleUnnamedActionFourCallback.onBleError(BleError.TOKENS_EMPTY);
                    ((CalleBexService2) null).superHashCode();
                    throw null;
                }
                bleUnnamedActionFourCallback.onBleError(BleError.TOKENS_EMPTY);
            }
            int current = flowIndex;
            // This equals current + 0x24 − 1, that is current + 35.
            int next = (current & 0x24) + (current | 0x24) - 1;
            stateValue = next % 128;
            int nextParity = next % 2;
            return;
        }
        // Same message as the direct checks in actions one to three, so callers see one error for
        // an unauthenticated SDK.
        throw new CoreException("The SDK is not authenticated.");
    }

    /**
     * Same contract as the other actions, applied to UNNAMED_ACTION_FIVE.
     */
    protected void unnamedActionFive(boolean actionFlag, BleUnnamedActionFiveCallback bleUnnamedActionFiveCallback) {
        int entry = flowIndex;
        int one = 1;
        // This equals entry + 0x6f. For example, entry 20 gives 131, and stateValue becomes 3.
        int entrySum = (entry ^ 0x6f) + ((entry & 0x6f) << 1);
        stateValue = entrySum % 128;
        int entryParity = entrySum % 2;
        int zero = 0;
        checks: {
            // An odd entryParity takes the plain authentication check.
            if ((entryParity == 0 ? 1 : 0) != 1) {
                if (!getSecurityManager().isAuthenticated()) {
                    break checks;
                }
            } else {
                boolean authenticated = getSecurityManager().isAuthenticated();
                int crash = 20 / 0;
                if (!authenticated) {
                    break checks;
                }
            }
            if ((getBleManager() == null ? 81 : 18) != 81) {
                VirtualKey findKey = KeyService.findKey(this.mUsedKey, true);
                if ((findKey == null ? 0 : 1) != 1) {
                    int state = stateValue;
                    int low = state & 0x35;
                    int step = ((state ^ 0x35 | low) << 1) - ~-(~low & (state | 0x35)) - 1;
                    flowIndex = step % 128;
                    int stepParity = step % 2;
                    if ((bleUnnamedActionFiveCallback != null ? 0 : 1) == 0) {
                        // This adds 17. For example, state 120 gives 137, and flowIndex becomes 9.
                        state += 17;
                        flowIndex = state % 128;
                        if ((state % 2 != 0 ? 0 : 1) == 0) {
                            bleUnnamedActionFiveCallback.onBleError(BleError.TOKENS_EMPTY);
                            throw null;
                        }
                        bleUnnamedActionFiveCallback.onBleError(BleError.TOKENS_EMPTY);
                    }
                    int index = flowIndex;
                    int masked = index & 0x1f;
                    int xored = (index | 0x1f) & ~masked;
                    int doubled = -(-(masked << 1));
                    int next = (xored ^ doubled) + ((xored & doubled) << 1);
                    stateValue = next % 128;
                    if ((next % 2 != 0 ? 0 : one) != 0) {
                        int crash = 58 / 0;
                    }
                    return;
                }
                // The outcome of the action goes to the listener built here. This method reports
                // nothing itself once the action has started.
                getBleManager().startAction(actionFlag, getSecurityManager().getSessionKey(), VehicleAction.UNNAMED_ACTION_FIVE, this.mUsedKey, findKey,
                        new UnnamedActionFiveListener(this, bleUnnamedActionFiveCallback, actionFlag));
                int state = stateValue;
                int doubled = (state | 0x3d) << 1;
                int negated = -(state ^ 0x3d);
                int next = (doubled & negated) + (negated | doubled);
                flowIndex = next % 128;
                int nextParity = next % 2;
                return;
            }
            int index = flowIndex;
            // The XOR term plus the doubled AND term equals index + 7.
            int step = (index & ~7 | ~index & 7) + ((index & 7) << 1);
            stateValue = step % 128;
            int stepParity = step % 2;
            if ((bleUnnamedActionFiveCallback != null ? 76 : 40) != 40) {
                int low = index & 0x21;
                int sum = ((index | 0x21) & ~low) + (low << 1);
                stateValue = sum % 128;
                if ((sum % 2 == 0 ? 12 : 0) == 12) {
                    bleUnnamedActionFiveCallback.onBleError(BleError.TOKENS_EMPTY);
                    ((CalleBexService2) null).superHashCode();
                    throw null;
                }
                bleUnnamedActionFiveCallback.onBleError(BleError.TOKENS_EMPTY);
                int current = flowIndex;
                int next = (current ^ 0x3d) + ((current & 0x3d) << 1);
                stateValue = next % 128;
                int nextParity = next % 2;
            }
            // For a non-negative counter, the value stays in 0..127 after % 128.
            int last = flowIndex + 55;
            stateValue = last % 128;
            if ((last % 2 == 0 ? 1 : zero) == 1) {
                ((CalleBexService2) null).superHashCode();
                throw null;
            }
            return;
        }
        // Reached only through break, when authentication failed.
        throw new CoreException("The SDK is not authenticated.");
    }
}
