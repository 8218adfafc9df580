/*
 * Defines one boolean flag for video metric reporting, defaulting to false.
 */
package ads.internal;

public final class MetricsFlags {
    public static final FlagDefinition METRIC_REPORTING_ENABLED = FlagDefinition.ofBoolean("gads:video:metric_reporting_enabled", false);
}
