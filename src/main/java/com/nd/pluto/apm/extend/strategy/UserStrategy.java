package com.nd.pluto.apm.extend.strategy;

import com.nd.apm.QCType;

/**
 * A report rule the app adds to a monitor: its name, the monitor type and the extra data
 * reported with it.
 */
public class UserStrategy {
    private final String name;
    private final QCType type;
    private final String reportExtra;

    public UserStrategy(String name, QCType type, String reportExtra) {
        this.name = name;
        this.type = type;
        this.reportExtra = reportExtra;
    }

    public String getName() {
        return name;
    }

    public QCType getType() {
        return type;
    }

    public String getReportExtra() {
        return reportExtra;
    }
}
