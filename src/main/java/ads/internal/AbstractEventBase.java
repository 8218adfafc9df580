/*
 * Empty abstract subtype of BaseComponent that adds no members of its own.
 */
package ads.internal;

public abstract class AbstractEventBase extends BaseComponent {}
