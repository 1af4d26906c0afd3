/*
 * Event that carries a list of Instruction objects from the code that posts it to its subscribers.
 */
package com.zenlaro.android.base.events;

import com.android.zcore.common.models.Instruction;
import com.zenlaro.android.base.eventbus.event.EventBase;

import java.util.List;

public class InstructionsReceived extends EventBase {
    private final List<Instruction> instructions;

    /**
     * Signals that the instructions were received.
     *
     * @param instructions the received instructions.
     */
    public InstructionsReceived(final List<Instruction> instructions) {
        // Keeps the caller's list reference, so later changes to that list are seen by
        // subscribers, and null is accepted.
        this.instructions = instructions;
    }

    public List<Instruction> getInstructions() {
        return instructions;
    }
}
