package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper, its clock moving on, until a condition holds, for at most twenty seconds. */
public final class Wait {
    private Wait() {
    }

    /**
     * Each round advances the main looper's clock by 100 ms before testing, so the looper is
     * always idled at least once. The twenty-second limit is wall-clock time, and the 10 ms sleep
     * lets other threads make progress.
     */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
