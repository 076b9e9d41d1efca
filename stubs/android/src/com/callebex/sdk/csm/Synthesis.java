// Stand-in for the CalleBex vendor SDK, which no registry here serves: raw vehicle data of the car box.
package com.callebex.sdk.csm;

public class Synthesis {
    private String rawSynthesis;

    public Synthesis(String rawSynthesis) {
        this.rawSynthesis = rawSynthesis;
    }

    public String getRawSynthesis() {
        return rawSynthesis;
    }

    public void setRawSynthesis(String rawSynthesis) {
        this.rawSynthesis = rawSynthesis;
    }

    public boolean isSynthesisValid() {
        return rawSynthesis != null && !rawSynthesis.isEmpty();
    }
}
