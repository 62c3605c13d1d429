// Stand-in for Tencent MTA's StatReportStrategy (no registry serves it).
package com.tencent.stat;

public enum StatReportStrategy {
    PERIOD
}
