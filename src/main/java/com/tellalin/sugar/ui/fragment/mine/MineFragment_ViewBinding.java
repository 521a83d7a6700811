/*
 * Connects a MineFragment to the views in its layout, in the Unbinder form used by ButterKnife.
 * The constructor looks up every view by id under the given root and stores most of them in fields
 * of the fragment, casting where the field is narrower than View. For each of twenty clickable
 * views it keeps its own reference and attaches a listener that calls the fragment's single
 * onViewClicked handler. unbind() undoes all of this and may only be called once after
 * construction; it resets the fragment fields, removes every listener and drops the stored views.
 */
package com.tellalin.sugar.ui.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalin.sugar.R;

/**
 * The target reference is held only from construction until unbind(), and a null target means the
 * bindings have already been cleared.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind(); a null value makes a later unbind()
     * call throw.
     */
    private MineFragment target;
    /**
     * Each of these twenty fields keeps one clickable view so unbind() can remove its listener.
     * Eleven of these views are also stored in fragment fields. The other nine (order through set)
     * are held only here.
     */
    private View idRlMineSupplyDemandView;
    private View idRlMemberOpenView;
    private View idRlMyAdministratorsView;
    private View idIvHeadPortraitView;
    private View idTvMineIntroductionView;
    private View clNoLoginView;
    private View idLlPersonalInformationView;
    private View llMyVideoView;
    private View llCollectVideoView;
    private View idLlOpenView;
    private View idLlCloseView;
    private View idRlMineOrderView;
    private View idRlMineDiscountView;
    private View idRlMyTheSameView;
    private View idRlMyCooperateView;
    private View llMineDataView;
    private View idRlMineCollectionView;
    private View idRlMineNewsView;
    private View idRlMineShareView;
    private View idRlMySetView;

    /**
     * view is the root that every id is searched under. Every lookup is required, so a missing id
     * makes the ButterKnife Utils call throw IllegalStateException, with the description string
     * naming the field or method. Fragment fields assigned before the failing lookup keep their
     * values.
     */
    public MineFragment_ViewBinding(MineFragment mineFragment, View view) {
        this.target = mineFragment;
        // A view that has a fragment field but no click handler is found and cast in a single
        // call.
        mineFragment.mNewsHintTv = Utils.findRequiredViewAsType(view, R.id.my_news_hint_tv, "field 'mNewsHintTv'", TextView.class);
        // The description string is used only in the exception message when the lookup fails; it
        // has no effect on which view is returned.
        View findRequiredView = Utils.findRequiredView(view, R.id.id_rl_mine_supply_demand, "field 'mSupplyRl' and method 'onViewClicked'");
        // Assigned without castView, so the fragment field takes the view as a plain View.
        mineFragment.mSupplyRl = findRequiredView;
        this.idRlMineSupplyDemandView = findRequiredView;
        // Every listener passes the clicked view itself to onViewClicked, so the fragment must
        // tell the twenty sources apart by the view's id. DebouncingOnClickListener shares one
        // enabled flag across all its instances. After a click, further clicks on any of these
        // views are ignored until the main thread runs the re-enable that the first click posted.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mineFragment.onViewClicked(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.id_rl_member_open, "field 'mRlMemberOffer' and method 'onViewClicked'");
        // Lookup and cast are separate steps so that the uncast view can be kept for unbind().
        // castView throws IllegalStateException if the layout element is not a RelativeLayout.
        mineFragment.mRlMemberOffer = Utils.castView(findRequiredView2, R.id.id_rl_member_open, "field 'mRlMemberOffer'", RelativeLayout.class);
        this.idRlMemberOpenView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mineFragment.onViewClicked(view2);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.id_rl_my_administrators, "field 'mRlMyAdministrators' and method 'onViewClicked'");
        mineFragment.mRlMyAdministrators = Utils.castView(findRequiredView3, R.id.id_rl_my_administrators, "field 'mRlMyAdministrators'", RelativeLayout.class);
        this.idRlMyAdministratorsView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mineFragment.onViewClicked(view2);
            }
        });
        // Display-only views like this one get no listener and no field in this class, so unbind()
        // only has to null the fragment field.
        mineFragment.mVersionTv = Utils.findRequiredViewAsType(view, R.id.fragment_me_version_tv, "field 'mVersionTv'", TextView.class);
        View findRequiredView4 = Utils.findRequiredView(view, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait' and method 'onViewClicked'");
        mineFragment.mIvHeadPortrait = Utils.castView(findRequiredView4, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
        this.idIvHeadPortraitView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mineFragment.onViewClicked(view2);
            }
        });
        mineFragment.mTvUsernAme = Utils.findRequiredViewAsType(view, R.id.id_tv_usern_ame, "field 'mTvUsernAme'", TextView.class);
        mineFragment.mTvCorporateName = Utils.findRequiredViewAsType(view, R.id.id_tv_corporate_name, "field 'mTvCorporateName'", TextView.class);
        mineFragment.mTvContactInformation = Utils.findRequiredViewAsType(view, R.id.id_tv_contact_information, "field 'mTvContactInformation'", TextView.class);
        mineFragment.mGradenameTv = Utils.findRequiredViewAsType(view, R.id.fragment_me_gradename_tv, "field 'mGradenameTv'", TextView.class);
        // A TextView can be clickable too; its click goes to the same onViewClicked handler as the
        // row layouts.
        View findRequiredView5 = Utils.findRequiredView(view, R.id.id_tv_mine_introduction, "field 'mIntroductionTv' and method 'onViewClicked'");
        mineFragment.mIntroductionTv = Utils.castView(findRequiredView5, R.id.id_tv_mine_introduction, "field 'mIntroductionTv'", TextView.class);
        this.idTvMineIntroductionView = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mineFragment.onViewClicked(view2);
            }
        });
        mineFragment.mStartTv = Utils.findRequiredViewAsType(view, R.id.fragment_me_starttime_tv, "field 'mStartTv'", TextView.class);
        mineFragment.mEndTv = Utils.findRequiredViewAsType(view, R.id.fragment_me_endtime_tv, "field 'mEndTv'", TextView.class);
        // Like mSupplyRl, this is stored as a plain View, so the layout may use any view type for
        // this id.
        View findRequiredView6 = Utils.findRequiredView(view, R.id.cl_no_login, "field 'cl_no_login' and method 'onViewClicked'");
        mineFragment.cl_no_login = findRequiredView6;
        this.clNoLoginView = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mineFragment.onViewClicked(view2);
            }
        });
        View findRequiredView7 = Utils.findRequiredView(view, R.id.id_ll_personal_information, "field 'id_ll_personal_information' and method 'onViewClicked'");
        mineFragment.id_ll_personal_information = findRequiredView7;
        this.idLlPersonalInformationView = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mineFragment.onViewClicked(view2);
            }
        });
        mineFragment.tv_type = Utils.findRequiredViewAsType(view, R.id.tv_type, "field 'tv_type'", TextView.class);
        View findRequiredView8 = Utils.findRequiredView(view, R.id.ll_my_video, "field 'll_my_video' and method 'onViewClicked'");
        // The cast type comes from the fragment field's declaration, not from the field name. This
        // element must be a RelativeLayout in the layout even though the name starts with ll.
        mineFragment.ll_my_video = Utils.castView(findRequiredView8, R.id.ll_my_video, "field 'll_my_video'", RelativeLayout.class);
        this.llMyVideoView = findRequiredView8;
        findRequiredView8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mineFragment.onViewClicked(view2);
            }
        });
        View findRequiredView9 = Utils.findRequiredView(view, R.id.ll_collect_video, "field 'll_collect_video' and method 'onViewClicked'");
        mineFragment.ll_collect_video = Utils.castView(findRequiredView9, R.id.ll_collect_video, "field 'll_collect_video'", RelativeLayout.class);
        this.llCollectVideoView = findRequiredView9;
        findRequiredView9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mineFragment.onViewClicked(view2);
            }
        });
        View findRequiredView10 = Utils.findRequiredView(view, R.id.id_ll_open, "field 'mLlOpen' and method 'onViewClicked'");
        // mLlOpen must be a LinearLayout, while mLlClose below is cast to RelativeLayout. Changing
        // either element's type in the layout requires changing its cast here.
        mineFragment.mLlOpen = Utils.castView(findRequiredView10, R.id.id_ll_open, "field 'mLlOpen'", LinearLayout.class);
        this.idLlOpenView = findRequiredView10;
        findRequiredView10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mineFragment.onViewClicked(view2);
            }
        });
        View findRequiredView11 = Utils.findRequiredView(view, R.id.id_ll_close, "field 'mLlClose' and method 'onViewClicked'");
        mineFragment.mLlClose = Utils.castView(findRequiredView11, R.id.id_ll_close, "field 'mLlClose'", RelativeLayout.class);
        this.idLlCloseView = findRequiredView11;
        findRequiredView11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mineFragment.onViewClicked(view2);
            }
        });
        // From this view on, there is no fragment field, so the description names only the method.
        // The view is stored here only so that unbind() can detach its listener.
        View findRequiredView12 = Utils.findRequiredView(view, R.id.id_rl_mine_order, "method 'onViewClicked'");
        this.idRlMineOrderView = findRequiredView12;
        findRequiredView12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mineFragment.onViewClicked(view2);
            }
        });
        View findRequiredView13 = Utils.findRequiredView(view, R.id.id_rl_mine_discount, "method 'onViewClicked'");
        this.idRlMineDiscountView = findRequiredView13;
        findRequiredView13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mineFragment.onViewClicked(view2);
            }
        });
        View findRequiredView14 = Utils.findRequiredView(view, R.id.id_rl_my_the_same, "method 'onViewClicked'");
        this.idRlMyTheSameView = findRequiredView14;
        findRequiredView14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mineFragment.onViewClicked(view2);
            }
        });
        View findRequiredView15 = Utils.findRequiredView(view, R.id.id_rl_my_cooperate, "method 'onViewClicked'");
        this.idRlMyCooperateView = findRequiredView15;
        findRequiredView15.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mineFragment.onViewClicked(view2);
            }
        });
        View findRequiredView16 = Utils.findRequiredView(view, R.id.ll_mine_data, "method 'onViewClicked'");
        this.llMineDataView = findRequiredView16;
        findRequiredView16.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mineFragment.onViewClicked(view2);
            }
        });
        View findRequiredView17 = Utils.findRequiredView(view, R.id.id_rl_mine_collection, "method 'onViewClicked'");
        this.idRlMineCollectionView = findRequiredView17;
        findRequiredView17.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mineFragment.onViewClicked(view2);
            }
        });
        View findRequiredView18 = Utils.findRequiredView(view, R.id.id_rl_mine_news, "method 'onViewClicked'");
        this.idRlMineNewsView = findRequiredView18;
        findRequiredView18.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mineFragment.onViewClicked(view2);
            }
        });
        View findRequiredView19 = Utils.findRequiredView(view, R.id.id_rl_mine_share, "method 'onViewClicked'");
        this.idRlMineShareView = findRequiredView19;
        findRequiredView19.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mineFragment.onViewClicked(view2);
            }
        });
        View findRequiredView20 = Utils.findRequiredView(view, R.id.id_rl_my_set, "method 'onViewClicked'");
        this.idRlMySetView = findRequiredView20;
        findRequiredView20.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mineFragment.onViewClicked(view2);
            }
        });
    }

    @Override
    public void unbind() {
        MineFragment mineFragment = this.target;
        // A second call finds target null and fails at this point, before it would call
        // setOnClickListener on the view fields that have already been nulled.
        if (mineFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks this binding as used up for any later unbind() call.
        this.target = null;
        // Every fragment field assigned in the constructor is reset here, twenty in all, so after
        // the layout is torn down the fragment keeps no references to its views.
        mineFragment.mNewsHintTv = null;
        mineFragment.mSupplyRl = null;
        mineFragment.mRlMemberOffer = null;
        mineFragment.mRlMyAdministrators = null;
        mineFragment.mVersionTv = null;
        mineFragment.mIvHeadPortrait = null;
        mineFragment.mTvUsernAme = null;
        mineFragment.mTvCorporateName = null;
        mineFragment.mTvContactInformation = null;
        mineFragment.mGradenameTv = null;
        mineFragment.mIntroductionTv = null;
        mineFragment.mStartTv = null;
        mineFragment.mEndTv = null;
        mineFragment.cl_no_login = null;
        mineFragment.id_ll_personal_information = null;
        mineFragment.tv_type = null;
        mineFragment.ll_my_video = null;
        mineFragment.ll_collect_video = null;
        mineFragment.mLlOpen = null;
        mineFragment.mLlClose = null;
        // Removing the listener matters because each anonymous listener captures mineFragment.
        // Without this step the view would keep the fragment reachable. Nulling the field
        // afterwards stops this object from holding the view.
        this.idRlMineSupplyDemandView.setOnClickListener(null);
        this.idRlMineSupplyDemandView = null;
        this.idRlMemberOpenView.setOnClickListener(null);
        this.idRlMemberOpenView = null;
        this.idRlMyAdministratorsView.setOnClickListener(null);
        this.idRlMyAdministratorsView = null;
        this.idIvHeadPortraitView.setOnClickListener(null);
        this.idIvHeadPortraitView = null;
        this.idTvMineIntroductionView.setOnClickListener(null);
        this.idTvMineIntroductionView = null;
        this.clNoLoginView.setOnClickListener(null);
        this.clNoLoginView = null;
        this.idLlPersonalInformationView.setOnClickListener(null);
        this.idLlPersonalInformationView = null;
        this.llMyVideoView.setOnClickListener(null);
        this.llMyVideoView = null;
        this.llCollectVideoView.setOnClickListener(null);
        this.llCollectVideoView = null;
        this.idLlOpenView.setOnClickListener(null);
        this.idLlOpenView = null;
        this.idLlCloseView.setOnClickListener(null);
        this.idLlCloseView = null;
        // The nine click-only views are cleared the same way but have no fragment field to reset.
        this.idRlMineOrderView.setOnClickListener(null);
        this.idRlMineOrderView = null;
        this.idRlMineDiscountView.setOnClickListener(null);
        this.idRlMineDiscountView = null;
        this.idRlMyTheSameView.setOnClickListener(null);
        this.idRlMyTheSameView = null;
        this.idRlMyCooperateView.setOnClickListener(null);
        this.idRlMyCooperateView = null;
        this.llMineDataView.setOnClickListener(null);
        this.llMineDataView = null;
        this.idRlMineCollectionView.setOnClickListener(null);
        this.idRlMineCollectionView = null;
        this.idRlMineNewsView.setOnClickListener(null);
        this.idRlMineNewsView = null;
        this.idRlMineShareView.setOnClickListener(null);
        this.idRlMineShareView = null;
        // Last pair. Any clickable view added to the constructor needs a matching listener removal
        // and field reset here; otherwise its listener goes on pointing at the fragment after
        // unbind().
        this.idRlMySetView.setOnClickListener(null);
        this.idRlMySetView = null;
    }
}
