/*
 * Reflection task that records up to three integers from a reflected static method into a
 * TimingMessage builder. It first writes -1 to the primary and secondary fields. It then invokes
 * the method with the environment's context and, under the builder's lock, stores the returned
 * values.
 */
package ads.internal;

import java.lang.reflect.InvocationTargetException;

public final class TimestampUpdateTask extends ReflectionTask {
    public TimestampUpdateTask(TaskEnvironment context, TaskParams params, int mode) {
        // Passes the environment, two string constants, params, mode and 5 to ReflectionTask.
        super(context, "6HNxGbhhczkgMwux7c1JnxuvU0wUTaRoejYXAQva8ckSWURuEsC3usSfONdhI0SW", "REJuxjIoRjXDg9BP/g2iCWWiLv2/AKX3AGurRPDToiu=", params, mode, 5);
    }

    @Override
    public final void execute() throws IllegalAccessException, InvocationTargetException {
        ProtoBuilder builder = this.builder;
        // This isBuilt/copyOnWrite guard comes before every setter here and clears isBuilt, so
        // later writes skip the copy.
        if (builder.isBuilt) {
            builder.copyOnWrite();
            builder.isBuilt = false;
        }
        // Writing -1 first means that if the invocation throws, the message holds -1 in both
        // fields.
        TimingMessage.setPrimaryValue((TimingMessage) builder.instance, -1L);
        ProtoBuilder builder1 = this.builder;
        if (builder1.isBuilt) {
            builder1.copyOnWrite();
            builder1.isBuilt = false;
        }
        TimingMessage.setSecondaryValue((TimingMessage) builder1.instance, -1L);
        // The reflected method returns the values to record; Integer.MIN_VALUE marks a missing third value.
        int[] values = (int[]) this.method.invoke(null, this.environment.context);
        // Locking the builder makes the three writes one step for other code that synchronizes on
        // the same builder; the earlier -1 writes happen outside this lock.
        synchronized (this.builder) {
            ProtoBuilder lockedBuilder = this.builder;
            long primary = values[0];
            if (lockedBuilder.isBuilt) {
                lockedBuilder.copyOnWrite();
                lockedBuilder.isBuilt = false;
            }
            TimingMessage.setPrimaryValue((TimingMessage) lockedBuilder.instance, primary);
            ProtoBuilder lockedBuilder1 = this.builder;
            long secondary = values[1];
            if (lockedBuilder1.isBuilt) {
                lockedBuilder1.copyOnWrite();
                lockedBuilder1.isBuilt = false;
            }
            TimingMessage.setSecondaryValue((TimingMessage) lockedBuilder1.instance, secondary);
            // The returned array needs at least three elements. For example, {120, 45, 7} sets all
            // three fields, while {120, 45, Integer.MIN_VALUE} leaves the optional field unset.
            int optional = values[2];
            if (optional != Integer.MIN_VALUE) {
                ProtoBuilder lockedBuilder2 = this.builder;
                long optionalValue = optional;
                if (lockedBuilder2.isBuilt) {
                    lockedBuilder2.copyOnWrite();
                    lockedBuilder2.isBuilt = false;
                }
                TimingMessage.setOptionalValue((TimingMessage) lockedBuilder2.instance, optionalValue);
            }
        }
    }
}
