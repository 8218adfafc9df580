/*
 * Supplies a Set on demand: it pulls a ds0 value from firstProvider and passes it, together with
 * the static dependency l40.a, to d3.b_2.t. The constructor records providerIndex and both
 * providers. Every branch of both switches does identical work, so the index does not change the
 * outcome. Each call to a() asks firstProvider again and calls t again; no result is kept in this
 * class. A null dependency or a null set throws NullPointerException with the given message.
 */
package ads.internal;

import java.util.Objects;
import java.util.Set;

public final class SetProviderFactory implements g02 {

    /**
     * Selects a branch in a(); any int is accepted, and values outside 0 to 7 take the default
     * branch, which behaves like the rest.
     */
    public final int providerIndex;
    /**
     * Source of the ds0 value read on each call to a(); the cast throws ClassCastException if it
     * supplies another type.
     */
    public final p02 firstProvider;
    public final p02 secondProvider;

    /**
     * Both providers are assigned in every branch, so the final fields are set whatever
     * providerIndex is. The module argument is not stored.
     */
    public SetProviderFactory(d3.b_2 module, p02 first, p02 second, int providerIndex) {
        this.providerIndex = providerIndex;

        switch(providerIndex) {
            case 1:
                firstProvider = first;
                secondProvider = second;
                break;
            case 2:
                firstProvider = first;
                secondProvider = second;
                break;
            case 3:
                firstProvider = first;
                secondProvider = second;
                break;
            case 4:
                firstProvider = first;
                secondProvider = second;
                break;
            case 5:
                firstProvider = first;
                secondProvider = second;
                break;
            case 6:
                firstProvider = first;
                secondProvider = second;
                break;
            case 7:
                firstProvider = first;
                secondProvider = second;
                break;
            case 8:
                firstProvider = first;
                secondProvider = second;
                break;
            default:
                firstProvider = first;
                secondProvider = second;
                break;
        }

    }

    @Override
    public Object a() {
        switch(providerIndex) {
            case 0: {
                ds0 source = (ds0) firstProvider.a();
                ol1 dependency = l40.a;
                // Checked before t is called, so a null static field fails here with this message
                // rather than inside t.
                Objects.requireNonNull(dependency, "Cannot return null from a non-@Nullable @Provides method");
                Set set = d3.b_2.t(source, dependency);
                // A null result from t becomes a NullPointerException instead of reaching the
                // caller.
                Objects.requireNonNull(set, "Cannot return null from a non-@Nullable @Provides method");
                return set;
            }

            case 1: {
                ds0 source = (ds0) firstProvider.a();
                ol1 dependency = l40.a;
                Objects.requireNonNull(dependency, "Cannot return null from a non-@Nullable @Provides method");
                Set set = d3.b_2.t(source, dependency);
                Objects.requireNonNull(set, "Cannot return null from a non-@Nullable @Provides method");
                return set;
            }

            case 2: {
                ds0 source = (ds0) firstProvider.a();
                ol1 dependency = l40.a;
                Objects.requireNonNull(dependency, "Cannot return null from a non-@Nullable @Provides method");
                Set set = d3.b_2.t(source, dependency);
                Objects.requireNonNull(set, "Cannot return null from a non-@Nullable @Provides method");
                return set;
            }

            case 3: {
                ds0 source = (ds0) firstProvider.a();
                ol1 dependency = l40.a;
                Objects.requireNonNull(dependency, "Cannot return null from a non-@Nullable @Provides method");
                Set set = d3.b_2.t(source, dependency);
                Objects.requireNonNull(set, "Cannot return null from a non-@Nullable @Provides method");
                return set;
            }

            case 4: {
                ds0 source = (ds0) firstProvider.a();
                ol1 dependency = l40.a;
                Objects.requireNonNull(dependency, "Cannot return null from a non-@Nullable @Provides method");
                Set set = d3.b_2.t(source, dependency);
                Objects.requireNonNull(set, "Cannot return null from a non-@Nullable @Provides method");
                return set;
            }

            case 5: {
                ds0 source = (ds0) firstProvider.a();
                ol1 dependency = l40.a;
                Objects.requireNonNull(dependency, "Cannot return null from a non-@Nullable @Provides method");
                Set set = d3.b_2.t(source, dependency);
                Objects.requireNonNull(set, "Cannot return null from a non-@Nullable @Provides method");
                return set;
            }

            case 6: {
                ds0 source = (ds0) firstProvider.a();
                ol1 dependency = l40.a;
                Objects.requireNonNull(dependency, "Cannot return null from a non-@Nullable @Provides method");
                Set set = d3.b_2.t(source, dependency);
                Objects.requireNonNull(set, "Cannot return null from a non-@Nullable @Provides method");
                return set;
            }

            case 7: {
                ds0 source = (ds0) firstProvider.a();
                ol1 dependency = l40.a;
                Objects.requireNonNull(dependency, "Cannot return null from a non-@Nullable @Provides method");
                Set set = d3.b_2.t(source, dependency);
                Objects.requireNonNull(set, "Cannot return null from a non-@Nullable @Provides method");
                return set;
            }

            // Reached for index values other than 0 to 7, including 8 and negatives, and behaves
            // like every numbered case.
            default: {
                ds0 source = (ds0) firstProvider.a();
                ol1 dependency = l40.a;
                Objects.requireNonNull(dependency, "Cannot return null from a non-@Nullable @Provides method");
                Set set = d3.b_2.t(source, dependency);
                Objects.requireNonNull(set, "Cannot return null from a non-@Nullable @Provides method");
                return set;
            }
        }
    }
}
