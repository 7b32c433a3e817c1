/*
 * Three-step setup contract, parameterised by the type of data passed to initialise.
 */
package axis.androidtv.sdk.app.template.pageentry.base.viewholder;

public interface PageEntrySetup<V> {
    void registerViewItems();

    void initialise(V data);

    void populate();
}
