/*
 * Shows one page in its own activity. The page path comes from the PAGE_PATH intent extra and is
 * turned into a route by the injected PageActions, and PageFactory builds a fragment for that
 * route, which replaces whatever is in R.id.content. The population callbacks and initialise do
 * nothing.
 */
package axis.androidtv.sdk.app.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import axis.android.sdk.client.base.BaseActivity;
import axis.android.sdk.client.page.PageActions;
import axis.android.sdk.client.page.PageRoute;
import axis.android.sdk.service.model.ServiceError;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.page.PageFactory;

import com.amazon.android.Kiwi;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

public class SinglePageActivity extends BaseActivity {

    public static final String PAGE_PATH = "page_path";

    @Inject
    PageActions pageActions;
    private PageRoute pageRoute;
    private boolean isFeatured;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Kiwi.onCreate(this, false);
        // If pageActions is still null after injection, the lookup below is skipped, and the
        // factory receives a null route with isFeatured false.
        AndroidInjection.inject(this);

        super.onCreate(savedInstanceState);

        Intent dIntent = getIntent();
        if (dIntent != null && pageActions != null) {
            String path = dIntent.getStringExtra(PAGE_PATH);
            pageRoute = pageActions.lookupPageRouteWithPath(path);
            // When the "is_featured" extra is missing, it defaults to true.
            isFeatured = dIntent.getBooleanExtra("is_featured", true);
        }

        Fragment fragment = new PageFactory().getPageFragment(pageRoute, isFeatured, null);
        // When the factory returns null, no transaction runs and the content container stays
        // empty.
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.content, fragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void initialise() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_single;
    }

    public void onPrePopulate() {

    }

    public void onPopulate() {

    }

    public void onPopulateError(Throwable t) {

    }

    public void onPopulateError(ServiceError error) {
    }

    public void onPostPopulate() {

    }
}
