// Stand-in for the CalleBex vendor SDK, which no registry here serves: vehicle page request.
package com.callebex.sdk.service.object.request;

public class OtaVehicleRequest {
    private int page;
    private int size;

    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }

    public boolean isValid() {
        return size > 0;
    }
}
