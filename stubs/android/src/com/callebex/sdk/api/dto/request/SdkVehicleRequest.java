// Stand-in for the CalleBex vendor SDK, which no registry here serves: vehicle page request body.
package com.callebex.sdk.api.dto.request;

public class SdkVehicleRequest {
    private int page;
    private int size;

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
