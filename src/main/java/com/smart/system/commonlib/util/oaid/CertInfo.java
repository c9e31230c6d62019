/*
 * Holds what parseCert reads from an X.509 PEM: subject name, not-before and not-after dates in
 * validityPeriod[0] and [1], the two validity flags, and the PEM text, which toString omits.
 */
package com.smart.system.commonlib.util.oaid;

import java.util.Arrays;
import java.util.Date;

/**
 * 证书信息
 */

public class CertInfo {
    public Date[] validityPeriod = new Date[2];
    public boolean expired;
    public String name;
    public boolean notYetValid;
    public String pem;

    @Override
    public String toString() {
        return "CertInfo{" +
                "validityPeriod=" + Arrays.toString(validityPeriod) +
                ", isExpired=" + expired +
                ", name='" + name + '\'' +
                ", isNotYetValid=" + notYetValid +
                '}';
    }
}
