// Stand-in for the host platform: its sequence number source.
package kd.ebg.egf.common.framework.frame;

import java.util.concurrent.atomic.AtomicLong;

public class Sequence {

    private static final AtomicLong NEXT = new AtomicLong();

    public static String gen8Sequence() {
        return String.format("%08d", NEXT.incrementAndGet() % 100000000);
    }
}
