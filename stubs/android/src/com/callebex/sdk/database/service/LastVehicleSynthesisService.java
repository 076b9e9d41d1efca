// Stand-in for the CalleBex vendor SDK, which no registry here serves: repository the service holds.
package com.callebex.sdk.database.service;

public class LastVehicleSynthesisService {
}
