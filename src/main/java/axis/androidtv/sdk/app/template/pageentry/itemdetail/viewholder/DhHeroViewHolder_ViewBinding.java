/*
 * Connects a DhHeroViewHolder to its layout. The constructor looks up each view by resource id in
 * the given source view and stores it, cast to the declared type, in the matching field of the
 * holder; unbind clears those fields again. The holder's fields must be reachable from this
 * package, and the layout must contain every listed id. A binding can be unbound only once.
 */
package axis.androidtv.sdk.app.template.pageentry.itemdetail.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TableRow;
import android.widget.TextView;

import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.ui.widget.CustomRelativeLayout;
import axis.androidtv.sdk.app.ui.widget.CustomTableRow;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DhHeroViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind; null means the bindings were already cleared.
     */
    private DhHeroViewHolder target;

    public DhHeroViewHolder_ViewBinding(DhHeroViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType raises IllegalStateException both when the id is missing from
        // source and when the view has the wrong type, and the quoted field name appears only in
        // that error message.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_item_detail_header_title, "field 'txtTitle'", TextView.class);
        target.txtSynopsis = Utils.findRequiredViewAsType(source, R.id.txt_dh_synopsis, "field 'txtSynopsis'", TextView.class);
        target.txtSynopsisMore = Utils.findRequiredViewAsType(source, R.id.synopsis_more, "field 'txtSynopsisMore'", TextView.class);
        target.txtResumeTitle = Utils.findRequiredViewAsType(source, R.id.txt_episode_title_resume, "field 'txtResumeTitle'", TextView.class);
        target.btnBookmark = Utils.findRequiredViewAsType(source, R.id.btn_bookmark, "field 'btnBookmark'", Button.class);
        target.btnRate = Utils.findRequiredViewAsType(source, R.id.btn_rating, "field 'btnRate'", ImageButton.class);
        // btnWatch and btnTrailer are bound as TextView and btnBookmark as Button, so those layout
        // views need only be of those types or their subclasses.
        target.btnWatch = Utils.findRequiredViewAsType(source, R.id.btn_item_detail_watch, "field 'btnWatch'", TextView.class);
        target.btnTrailer = Utils.findRequiredViewAsType(source, R.id.btn_trailer, "field 'btnTrailer'", TextView.class);
        target.txtClassificationRating = Utils.findRequiredViewAsType(source, R.id.txt_classification_rating, "field 'txtClassificationRating'", TextView.class);
        target.ratingImage = Utils.findRequiredViewAsType(source, R.id.rating_image, "field 'ratingImage'", ImageView.class);
        target.txtDuration = Utils.findRequiredViewAsType(source, R.id.txt_duration, "field 'txtDuration'", TextView.class);
        target.txtTotalUserRatingCount = Utils.findRequiredViewAsType(source, R.id.txt_total_user_rating_count, "field 'txtTotalUserRatingCount'", TextView.class);
        target.txtNumOfSeasons = Utils.findRequiredViewAsType(source, R.id.txt_num_of_seasons, "field 'txtNumOfSeasons'", TextView.class);
        target.txtClassificationRatingLine = Utils.findRequiredViewAsType(source, R.id.txt_classification_rating_line, "field 'txtClassificationRatingLine'", TextView.class);
        target.txtDurationLine = Utils.findRequiredViewAsType(source, R.id.txt_duration_line, "field 'txtDurationLine'", TextView.class);
        target.txtCaptionsRating = Utils.findRequiredViewAsType(source, R.id.txt_captions_rating, "field 'txtCaptionsRating'", TextView.class);
        target.txtCaptionsRatingLine = Utils.findRequiredViewAsType(source, R.id.txt_captions_rating_line, "field 'txtCaptionsRatingLine'", TextView.class);
        target.ratItemRating = Utils.findRequiredViewAsType(source, R.id.rat_item_rating, "field 'ratItemRating'", RatingBar.class);
        target.imgBrandedTitle = Utils.findRequiredViewAsType(source, R.id.img_branded_title, "field 'imgBrandedTitle'", ImageView.class);
        // The layout containers are bound as the app's CustomRelativeLayout and CustomTableRow, so
        // the layout must declare those classes or subclasses for the cast to succeed.
        target.synopsisLayout = Utils.findRequiredViewAsType(source, R.id.dh_synopsis_layout, "field 'synopsisLayout'", CustomRelativeLayout.class);
        target.metaDataLayout = Utils.findRequiredViewAsType(source, R.id.dh_meta_data_layout, "field 'metaDataLayout'", TableRow.class);
        target.mainActionLayout = Utils.findRequiredViewAsType(source, R.id.item_detail_main_actions, "field 'mainActionLayout'", CustomTableRow.class);
        target.txtAdvisory = Utils.findRequiredViewAsType(source, R.id.txt_advisory, "field 'txtAdvisory'", TextView.class);
        // getTxtNumOfSeasons is a field despite its name; it is bound to the seasons line view,
        // separately from txtNumOfSeasons.
        target.getTxtNumOfSeasons = Utils.findRequiredViewAsType(source, R.id.txt_num_of_seasons_line, "field 'getTxtNumOfSeasons'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field is nulled first, so a second call throws
        // IllegalStateException instead of clearing twice.
        DhHeroViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field bound in the constructor is reset to null, releasing the holder's references
        // to the views; the holder must not use these fields afterwards.
        target.txtTitle = null;
        target.txtSynopsis = null;
        target.txtSynopsisMore = null;
        target.txtResumeTitle = null;
        target.btnBookmark = null;
        target.btnRate = null;
        target.btnWatch = null;
        target.btnTrailer = null;
        target.txtClassificationRating = null;
        target.ratingImage = null;
        target.txtDuration = null;
        target.txtTotalUserRatingCount = null;
        target.txtNumOfSeasons = null;
        target.txtClassificationRatingLine = null;
        target.txtDurationLine = null;
        target.txtCaptionsRating = null;
        target.txtCaptionsRatingLine = null;
        target.ratItemRating = null;
        target.imgBrandedTitle = null;
        target.synopsisLayout = null;
        target.metaDataLayout = null;
        target.mainActionLayout = null;
        target.txtAdvisory = null;
        target.getTxtNumOfSeasons = null;
    }
}
