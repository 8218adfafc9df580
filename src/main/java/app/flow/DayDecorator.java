package app.flow;

/**
 * Decides which days get decorated and what decoration they get.
 */
public interface DayDecorator {
    boolean shouldDecorate(CalendarDay day);

    void decorate(DecoratorResult result);
}
