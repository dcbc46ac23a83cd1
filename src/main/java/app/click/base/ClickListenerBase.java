package app.click.base;

/** Is told what happens to a shown in-app message. */
public interface ClickListenerBase {
}
