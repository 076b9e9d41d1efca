/*
 * Maps each vehicle command to a single bit from Constants and packs the OR of the chosen bits
 * into four little-endian bytes as a command payload.
 */
package com.syletro.driverapp.modules.invers.cloudboxx;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Bitmask enum used to generate command data. Can be used together separated by comma:
 * {@code Command.generateCommand(Command.CENTRAL_LOCK_CLOSE, Command.CENTRAL_LOCK_OPEN);}
 */
public enum Command {
    CENTRAL_LOCK_OPEN,
    CENTRAL_LOCK_CLOSE,
    IMMOBILIZER_LOCK,
    IMMOBILIZER_UNLOCK,
    BLE_RESET,
    BOARD_RESET,
    GSM_RESET,
    GPRS_RESET,
    TRIGGER_RELAY;

    /**
     * Example: CENTRAL_LOCK_OPEN (0b10) with IMMOBILIZER_LOCK (0b100) gives 6, which becomes {6,
     * 0, 0, 0}. No arguments give four zero bytes, and repeating a command changes nothing.
     */
    public static byte[] generateCommand(Command... commands) {
        int result = 0;
        for (Command command : commands) {
            result = result | command.toMask();
        }

        return toByteArray(result);
    }

    public static byte[] toByteArray(int value) {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        // Little-endian puts the byte holding the lowest mask bits first.
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(value);

        return buffer.array();
    }

    public byte[] toByteArray() {
        return toByteArray(this.toMask());
    }

    /**
     * Compares by identity; the final branch is never taken while all nine constants are listed,
     * and if it were, the -1 ORed into a mask would set every bit.
     */
    public int toMask() {
        if (this == CENTRAL_LOCK_CLOSE) {
            return Constants.CAR_CONTROL_CMD_MASK_CENTRAL_LOCK_CLOSE;
        } else if (this == CENTRAL_LOCK_OPEN) {
            return Constants.CAR_CONTROL_CMD_MASK_CENTRAL_LOCK_OPEN;
        } else if (this == IMMOBILIZER_LOCK) {
            return Constants.CAR_CONTROL_CMD_MASK_IMMOBILIZER_LOCK;
        } else if (this == IMMOBILIZER_UNLOCK) {
            return Constants.CAR_CONTROL_CMD_MASK_IMMOBILIZER_UNLOCK;
        } else if (this == BLE_RESET) {
            return Constants.CAR_CONTROL_CMD_MASK_BLE_RESET;
        } else if (this == BOARD_RESET) {
            return Constants.CAR_CONTROL_CMD_MASK_BOARD_RESET;
        } else if (this == GPRS_RESET) {
            return Constants.CAR_CONTROL_CMD_MASK_GPRS_RESET;
        } else if (this == GSM_RESET) {
            return Constants.CAR_CONTROL_CMD_MASK_GSM_RESET;
        } else if (this == TRIGGER_RELAY) {
            return Constants.CAR_CONTROL_CMD_MASK_TRIGGER_RELAY;
        } else {
            return -1;
        }

    }
}
