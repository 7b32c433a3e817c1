/*
 * Chooses and builds the view holder for one page entry. The entry's template string is mapped to
 * a PageEntryTemplate. A switch on that constant then either hands the view, page and entry to a
 * view-holder factory wrapped around a matching view-model factory, or builds a view holder
 * directly. The ContentActions given at construction is the one dependency shared across calls;
 * each call creates fresh factory objects, so no other state carries over between entries. Two
 * templates branch further: ED2 on the page's template, and CUSTOM on the entry's type.
 */
package axis.androidtv.sdk.app.template.pageentry;

import android.view.View;

import androidx.fragment.app.Fragment;

import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.page.PageTemplate;
import axis.androidtv.sdk.app.template.page.account.viewmodel.AccountViewModel;
import axis.androidtv.sdk.app.template.pageentry.account.viewholder.Ah3ViewHolder;
import axis.androidtv.sdk.app.template.pageentry.account.viewholder.SignOutViewHolder;
import axis.androidtv.sdk.app.template.pageentry.base.BasePageEntryFactory;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BasePageEntryViewHolder;
import axis.androidtv.sdk.app.template.pageentry.factories.viewholder.AccountEntryVhFactory;
import axis.androidtv.sdk.app.template.pageentry.factories.viewholder.BrandedVhFactory;
import axis.androidtv.sdk.app.template.pageentry.factories.viewholder.CustomEntryVhFactory;
import axis.androidtv.sdk.app.template.pageentry.factories.viewholder.HeroCarousalVhFactory;
import axis.androidtv.sdk.app.template.pageentry.factories.viewholder.ImageEntryVhFactory;
import axis.androidtv.sdk.app.template.pageentry.factories.viewholder.ItemDetailVhFactory;
import axis.androidtv.sdk.app.template.pageentry.factories.viewholder.LinearEntryVhFactory;
import axis.androidtv.sdk.app.template.pageentry.factories.viewholder.ListVhFactory;
import axis.androidtv.sdk.app.template.pageentry.factories.viewholder.PaywallEntryVhFactory;
import axis.androidtv.sdk.app.template.pageentry.factories.viewholder.PeopleVhFactory;
import axis.androidtv.sdk.app.template.pageentry.factories.viewholder.TextEntryVhFactory;
import axis.androidtv.sdk.app.template.pageentry.factories.viewholder.UserEntryVhFactory;
import axis.androidtv.sdk.app.template.pageentry.factories.viewmodel.AccountEntryVmFactory;
import axis.androidtv.sdk.app.template.pageentry.factories.viewmodel.CustomEntryVmFactory;
import axis.androidtv.sdk.app.template.pageentry.factories.viewmodel.ImageEntryVmFactory;
import axis.androidtv.sdk.app.template.pageentry.factories.viewmodel.ItemDetailVmFactory;
import axis.androidtv.sdk.app.template.pageentry.factories.viewmodel.ListEntryVmFactory;
import axis.androidtv.sdk.app.template.pageentry.factories.viewmodel.PaywallEntryVmFactory;
import axis.androidtv.sdk.app.template.pageentry.factories.viewmodel.PeopleEntryVmFactory;
import axis.androidtv.sdk.app.template.pageentry.factories.viewmodel.TextEntryVmFactory;
import axis.androidtv.sdk.app.template.pageentry.factories.viewmodel.UserEntryVmFactory;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.viewholder.D2ViewPagerVh;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.viewholder.EpisodesViewPagerVh;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.viewholder.ItemDetailBottomViewHolder;
import axis.androidtv.sdk.app.template.pageentry.itemdetail.viewmodel.EpisodesListEntryViewModel;
import axis.androidtv.sdk.app.template.pageentry.listdetail.viewholder.LhViewHolder;
import axis.androidtv.sdk.app.template.pageentry.listdetail.viewmodel.ListHeaderViewModel;
import axis.androidtv.sdk.app.template.pageentry.viewholder.CustomJumpToViewHolder;
import axis.androidtv.sdk.app.template.pageentry.viewholder.DefaultViewHolder;
import axis.androidtv.sdk.app.template.pageentry.viewholder.Pr1ViewHolder;
import axis.androidtv.sdk.app.template.pageentry.viewmodel.Pr1ViewModel;
import axis.androidtv.sdk.app.ui.image.AppImageType;

/**
 * Supplies the template routing on top of BasePageEntryFactory, which is handed the fragment; the
 * routing itself uses only the view, page, entry and contentActions.
 */
public class PageEntryFactory extends BasePageEntryFactory {
    /**
     * Passed to most view-model factories and view models created below, but not to
     * TextEntryVmFactory, ListHeaderViewModel or the holders built from the view and page alone.
     */
    private final ContentActions contentActions;

    public PageEntryFactory(Fragment fragment, ContentActions contentActions) {
        super(fragment);
        this.contentActions = contentActions;
    }

    /**
     * fromString never returns null, because any template string it does not know, null included,
     * becomes CUSTOM. So the switch cannot fail on a null constant. The default branch is reached
     * only by known constants that have no case here: I_FRAME, PB2, EPG1 and
     * PAYWALL_BANNER_OVERLAY_TEXT_ED2.
     */
    @Override
    protected BasePageEntryViewHolder createPageEntryViewHolder(View view, PageEntry pageEntry, Page page) {
        switch (PageEntryTemplate.fromString(pageEntry.getTemplate())) {
            case SEARCH_MOVIES:
            case SEARCH_TV:
            case P1:
            case P2:
            case T1:
            case T2:
            case B1:
            case B2:
            case S1:
            case S2:
            case TL1:
            case D5:
            case D6:
            case D7:
                // Single-row list templates take the same list factory path as the T4/T3/B3/S3
                // group below, differing only in the RowType passed (STANDARD here, DOUBLE there).
                return new ListVhFactory(new ListEntryVmFactory(contentActions)).createListEntryVh(view, page, pageEntry, RowType.STANDARD);
            case BBCTHA1:
            case BBCTHA2:
            case D90:
            case D91:
                return new ListVhFactory(new ListEntryVmFactory(contentActions)).createTaEntryVh(view, page, pageEntry);
            case T4:
            case T3:
            case B3:
            case S3:
                return new ListVhFactory(new ListEntryVmFactory(contentActions)).createListEntryVh(view, page, pageEntry, RowType.DOUBLE);
            case D8:
                return new ListVhFactory(new ListEntryVmFactory(contentActions)).createD8EntryVh(view, page, pageEntry);
            case D4:
                return new ListVhFactory(new ListEntryVmFactory(contentActions)).createD4EntryVh(view, page, pageEntry);
            case D4VAM:
                return new ListVhFactory(new ListEntryVmFactory(contentActions)).createD4VamEntryVh(view, page, pageEntry);
            case H7:
                return new ListVhFactory(new ListEntryVmFactory(contentActions)).createH7EntryVh(view, page, pageEntry);
            case H1:
            case H2:
            case H5:
                return new HeroCarousalVhFactory(new ListEntryVmFactory(contentActions)).createHeroListVh(view, page, pageEntry);
            case H9:
            case EDITORIAL_IMAGE:
            case ED1:
                return new ImageEntryVhFactory(new ImageEntryVmFactory(contentActions)).createImageEntryVh(view, page, pageEntry);
            case PAYWALL_BANNER_ED1:
                return new PaywallEntryVhFactory(new PaywallEntryVmFactory(contentActions)).createPaywallEntryVh(view, page, pageEntry);
            case H10:
            case H11:
                return new TextEntryVhFactory(new TextEntryVmFactory()).createTextEntryVh(view, page, pageEntry);
            case DH1:
            case DH2:
                return new ItemDetailVhFactory(new ItemDetailVmFactory(contentActions)).getDetailHeroVh(view, page, pageEntry);
            case D10:
                return new ItemDetailVhFactory(new ItemDetailVmFactory(contentActions)).getD10EntryVh(view, page, pageEntry);
            case D9:
                return new ItemDetailVhFactory(new ItemDetailVmFactory(contentActions)).getD9EntryVh(view, page, pageEntry);
            case SEARCH_PEOPLE:
                return new PeopleVhFactory(new PeopleEntryVmFactory(contentActions)).createPeopleEntryVh(view, page, pageEntry);
            case AH1:
            case AH2:
                return new UserEntryVhFactory(new UserEntryVmFactory(contentActions)).createAccountHeaderVh(view, page, pageEntry);
            case PB1:
            case PB3:
            case PB4:
            case SB1:
            case SB4:
            case TB4:
            case TB1:
            case T5:
                // Branded rows reuse the list view-model factory but are laid out through
                // BrandedVhFactory.
                return new BrandedVhFactory(new ListEntryVmFactory(contentActions)).createBrandedVh(view, page, pageEntry);
            case AH3:
                // Built directly instead of via a factory, so its page actions are attached on the
                // next line from contentActions; this holder receives neither the page nor the
                // entry.
                Ah3ViewHolder ah3ViewHolder = new Ah3ViewHolder(view, new AccountViewModel(contentActions), R.layout.ah3_view_holder);
                ah3ViewHolder.setPageActions(contentActions.getPageActions());
                return ah3ViewHolder;
            case CUSTOM_JUMP_TO:
                return new CustomJumpToViewHolder(view, page);
            case DETAIL_PAGE_BOTTOM:
                return new ItemDetailBottomViewHolder(view, page);
            case SIGN_OUT:
                return new SignOutViewHolder(view);
            case PR1:
                Pr1ViewModel pr1ViewModel = new Pr1ViewModel(page, pageEntry, contentActions);
                // The image type is resolved by name, and the column count is read from an integer
                // resource for the view's context, so it can differ by resource qualifiers.
                return new Pr1ViewHolder(view, AppImageType.fromString("hero7x1"), UiUtils.getIntegerRes(view.getContext(), R.integer.column_count_pr1), R.layout.single_image_row_view_holder, pr1ViewModel);
            case D2:
                // D2 and D1/D3 share EpisodesListEntryViewModel but use different view-pager
                // holders.
                return new D2ViewPagerVh(view, new EpisodesListEntryViewModel(page, pageEntry, contentActions));
            case D1:
            case D3:
                return new EpisodesViewPagerVh(view, new EpisodesListEntryViewModel(page, pageEntry, contentActions));
            case TX1:
                return new ListVhFactory(new ListEntryVmFactory(contentActions)).createTx1EntryVh(view, page, pageEntry);
            case LH1:
            case LH2:
            case LH3:
                // The header view model takes only the page and entry, without contentActions.
                return new LhViewHolder(view, new ListHeaderViewModel(page, pageEntry), R.layout.lh_view_holder);
            case CS1:
            case CS2:
            case CS3:
            case CS4:
            case CS5:
                return new ListVhFactory(new ListEntryVmFactory(contentActions)).createCsEntryVh(view, page, pageEntry);
            case U1:
            case U2:
            case U3:
            case U4:
                return new UserEntryVhFactory(new UserEntryVmFactory(contentActions)).createUserEntryVh(view, page, pageEntry);
            case A1:
            case A2:
            case A4:
            case A5:
            case A6:
            case A8:
                return new AccountEntryVhFactory(new AccountEntryVmFactory(contentActions)).createAccountEntryVh(view, page, pageEntry);
            case ED2:
                // ED2 depends on the page as well as the entry; see getED2EntryViewHolder.
                return getED2EntryViewHolder(view, pageEntry, page);
            case ED3:
                return new TextEntryVhFactory(new TextEntryVmFactory()).getPageHeaderEditorial(view, page, pageEntry);
            case ATV1:
            case ATV2:
            case ATV_LAUNCHER_APPS_GRID:
                return new CustomEntryVhFactory(new CustomEntryVmFactory(contentActions)).getAtvLauncherEntryVh(view, page, pageEntry);
            case CHD2:
            case CH2:
                return new LinearEntryVhFactory(new ListEntryVmFactory(contentActions)).createCH2EntryVh(view, page, pageEntry);
            case EPG3:
                return new LinearEntryVhFactory(new ListEntryVmFactory(contentActions)).createEPG3EntryVh(view, page, pageEntry);
            case CUSTOM:
                // Reached both for the literal template "Custom" and for every template string
                // fromString does not recognise, such as "X9" or a null template. Unknown
                // templates are therefore routed by entry type, not rejected.
                return getCustomEntryViewHolder(view, page, pageEntry);
            default:
                // Logs the page path and the raw template string, then returns a DefaultViewHolder
                // instead of throwing.
                AxisLogger.instance().e("Template not supported - page=[" + page.getPath() + "] template=[" + pageEntry.getTemplate() + "]");
                return new DefaultViewHolder(view);
        }
    }

    /**
     * On pages whose template equals the string form of PageTemplate.ACCOUNT, ED2 is rendered as
     * an account entry. On any other page, including one with a null template, it gets the same
     * page-header editorial holder as ED3.
     */
    private BasePageEntryViewHolder getED2EntryViewHolder(View view, PageEntry pageEntry, Page page) {
        if (PageTemplate.ACCOUNT.toString().equals(page.getTemplate())) {
            return new AccountEntryVhFactory(new AccountEntryVmFactory(contentActions)).createAccountEntryVh(view, page, pageEntry);
        }
        return new TextEntryVhFactory(new TextEntryVmFactory()).getPageHeaderEditorial(view, page, pageEntry);
    }

    /**
     * Routes CUSTOM entries, which include unrecognised templates, by the entry's type rather than
     * its template. The type must be non-null, since a switch on a null enum throws
     * NullPointerException.
     */
    private BasePageEntryViewHolder getCustomEntryViewHolder(View view, Page page, PageEntry pageEntry) {
        BasePageEntryViewHolder viewHolder;
        switch (pageEntry.getType()) {
            case IMAGEENTRY:
                viewHolder = new ImageEntryVhFactory(new ImageEntryVmFactory(contentActions)).createImageEntryVh(view, page, pageEntry);
                break;
            case TEXTENTRY:
                // Text entries go through the account-entry factory, the same path ED2 takes on
                // account pages.
                viewHolder = new AccountEntryVhFactory(new AccountEntryVmFactory(contentActions)).createAccountEntryVh(view, page, pageEntry);
                break;
            default:
                // Every other type, such as a list-style entry, gets the standard single-row list,
                // matching the SEARCH_MOVIES group.
                viewHolder = new ListVhFactory(new ListEntryVmFactory(contentActions)).createListEntryVh(view, page, pageEntry, RowType.STANDARD);
        }
        return viewHolder;
    }
}
