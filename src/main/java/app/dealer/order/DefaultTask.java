/*
 * Minimal presenter with no context or listener, constructible only within this package or from
 * subclasses.
 */
package app.dealer.order;

import base.BasePresenter;

public class DefaultTask extends BasePresenter {
    public static Integer tag = DefaultTask.class.getName().hashCode();

    protected DefaultTask() {
        super(null, null);
    }
}
