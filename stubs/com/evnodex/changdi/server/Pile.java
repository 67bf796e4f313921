// Stand-in for the app's server, written from the app's callers (not the real server's code):
// the charging pile hardware that ChangdiServer commands. A plain machine model: while on, it
// delivers its rated power until the car's battery (whose SOC DC piles report) is full.
package com.evnodex.changdi.server;

final class Pile {
    static final double BATTERY_KWH = 60, START_SOC = 30;

    /** Read from stations.json. status: VACANT (when absent), CHARGING, OFFLINE or FAULTY. */
    String id, sn, name, type, voltageMax, electricCurrentMax, status;
    double kw;
    transient int stationId;
    /** Time (ms) of the start command; 0 while off. */
    private transient long onSince;

    boolean isDC() { return "DC".equals(type); }

    /** Start command: the pile obeys only when it is free. */
    boolean start(long now) {
        if (!"VACANT".equals(status)) return false;
        status = "CHARGING";
        onSince = now;
        return true;
    }

    /** Stop command: the pile falls back to VACANT and returns its final meter reading. */
    double stop(long now) {
        double kwh = meter(now);
        if ("CHARGING".equals(status)) status = "VACANT";
        onSince = 0;
        return kwh;
    }

    /** kWh delivered since the start command, read at time t (ms). */
    double meter(long t) {
        if (onSince == 0 || t <= onSince) return 0;
        return Math.min(kw * (t - onSince) / 3_600_000.0, BATTERY_KWH * (100 - START_SOC) / 100);
    }

    int soc(long t) { return (int) Math.min(100, START_SOC + meter(t) * 100 / BATTERY_KWH); }

    double volts() { return isDC() ? 400 : 220; }

    double amps(long t) { return onSince == 0 || soc(t) >= 100 ? 0 : kw * 1000 / volts(); }
}
