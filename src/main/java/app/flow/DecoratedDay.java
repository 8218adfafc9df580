package app.flow;

/**
 * A decorator with the decoration it asked for.
 */
public final class DecoratedDay {
    public final DayDecorator decorator;
    public final DecoratorResult result;

    public DecoratedDay(DayDecorator decorator, DecoratorResult result) {
        this.decorator = decorator;
        this.result = result;
    }
}
