// Stand-in for the CalleBex vendor SDK, which no registry here serves: secured time from the key server.
package com.callebex.sdk.data;

public class RtcTime {
}
