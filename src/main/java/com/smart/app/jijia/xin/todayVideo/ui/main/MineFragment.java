/*
 * Builds and drives the personal settings screen. onCreateView inflates the binding once, routes
 * taps on the fixed items to onClick, and shows or hides items based on the global configuration,
 * the comment handler and the audit check. It then appends a floating-ball switch plus one item
 * per valid ball. Every title view is collected in titleViews, and its size divided by the current
 * font scale is stored at the same index in baseTextSizes, so the font dialog can rescale them all
 * later.
 */
package com.smart.app.jijia.xin.todayVideo.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.jijia.xin.todayVideo.CommentHandlerFactory;
import com.smart.app.jijia.xin.todayVideo.CrystalBallConfigManager;
import com.smart.app.jijia.xin.todayVideo.DebugLogUtil;
import com.smart.app.jijia.xin.todayVideo.MyApplication;
import com.smart.app.jijia.xin.todayVideo.PreferenceUtils;
import com.smart.app.jijia.xin.todayVideo.R;
import com.smart.app.jijia.xin.todayVideo.TextSizeUtils;
import com.smart.app.jijia.xin.todayVideo.activity.AboutActivity;
import com.smart.app.jijia.xin.todayVideo.analysis.AnalysisEvents;
import com.smart.app.jijia.xin.todayVideo.analysis.DataMap;
import com.smart.app.jijia.xin.todayVideo.databinding.AppFragmentMineBinding;
import com.smart.app.jijia.xin.todayVideo.minors.MinorsModeDialog;
import com.smart.app.jijia.xin.todayVideo.minors.ReadMeActivity;
import com.smart.app.jijia.xin.todayVideo.network.resp.CfgGetResponse;
import com.smart.app.jijia.xin.todayVideo.ui.WeChatDialog;
import com.smart.app.jijia.xin.todayVideo.ui.ballwidget.BallBean;
import com.smart.app.jijia.xin.todayVideo.ui.ballwidget.BallUtils;
import com.smart.app.jijia.xin.todayVideo.ui.ballwidget.FloatBallsUiHelper;
import com.smart.app.jijia.xin.todayVideo.utils.AliveDaysUtils;
import com.smart.app.jijia.xin.todayVideo.utils.ChannelUtils2;
import com.smart.system.commonlib.Callback2;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.ViewUtils;
import com.smart.system.commonlib.analysis.AnalysisReporter;
import com.smart.system.commonlib.base.BaseFragment;
import com.smart.system.commonlib.bean.LoginInfoBean;
import com.smart.system.commonlib.browser.BrowserActivity;
import com.smart.system.commonlib.browser.BrowserActivityParams;
import com.smart.system.commonlib.data.AppDataManager;
import com.smart.system.commonlib.DeviceUtils;
import com.smart.system.infostream.FontScaleSetting;
import com.smart.system.infostream.SmartInfoStream;
import com.smart.system.infostream.baiducpu.CpuNativeDataLoader;
import com.smart.system.uikit.setting.SettingItem;
import com.smart.system.uikit.setting.SettingItemSwitch;

import java.util.List;

public class MineFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Kept across view recreations; onCreateView inflates only while it is still null.
     */
    private AppFragmentMineBinding binding;
    /**
     * Child count of settingGroup right after inflation; rows past it are the ball rows.
     */
    private int baseGroupChildCount;
    /**
     * Text views that follow the font scale; entry i pairs with baseTextSizes[i].
     */
    private List<TextView> titleViews = null;
    /**
     * Pixel sizes at font scale 1, filled in at the end of onCreateView.
     */
    private float[] baseTextSizes = null;
    /**
     * Chosen by channel in onCreateView; when it is null the comment entry stays hidden and
     * openCard does nothing.
     */
    @Nullable
    private CommentHandlerFactory.CommentHandler commentHandler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // If the view is created again the same binding is reused, so listeners and visibility are
        // reapplied to the existing views.
        if (binding == null) {
            binding = AppFragmentMineBinding.inflate(inflater, container, false);
            baseGroupChildCount = binding.settingGroup.getChildCount();
        }
        binding.settingItem7.setOnClickListener(this);
        binding.settingItem2.setOnClickListener(this);
        binding.settingItem4.setOnClickListener(this);
        binding.settingItem8.setOnClickListener(this);
        binding.settingItem1.setOnClickListener(this);
        binding.settingItem5.setOnClickListener(this);
        binding.settingItem3.setOnClickListener(this);
        binding.settingItem9.setOnClickListener(this);
        binding.settingItem6.setOnClickListener(this);

        titleViews = CommonUtils2.asList(new TextView[]{binding.actionBarTitle, binding.settingItem7.getTitleTextView(), binding.settingItem2.getTitleTextView(),
                binding.settingItem4.getTitleTextView(), binding.settingItem4.getValueTextView(), binding.settingItemSwitch.getTitleTextView(),
                binding.settingItem8.getTitleTextView(), binding.settingItem1.getTitleTextView(), binding.settingItem5.getTitleTextView(),
                binding.settingItem9.getTitleTextView(), binding.settingItem6.getTitleTextView(), binding.settingItem3.getTitleTextView()});

        // Read once, and used both for the value label and as the divisor when baseTextSizes is
        // recorded.
        float fontScale = FontScaleSetting.getInstance().getFontScale(this.getContext());
        binding.settingItem4.setValueText(FontScaleSetting.getInstance().getFontScaleDes(fontScale));

        // Audit mode hides the history, about and font entries; the else branch restores them
        // because the binding may be reused.
        if (SmartInfoStream.isAppMarketAuditMode(true)) {
            binding.settingItem7.setVisibility(View.GONE);
            binding.settingItem2.setVisibility(View.GONE);
            binding.settingItem4.setVisibility(View.GONE);
        } else {
            binding.settingItem7.setVisibility(View.VISIBLE);
            binding.settingItem2.setVisibility(View.VISIBLE);
            binding.settingItem4.setVisibility(View.VISIBLE);
        }

        // This must be assigned before shouldShowCard runs, since that check reads the field.
        commentHandler = CommentHandlerFactory.createCommentHandler(MyApplication.getChannel());
        boolean isGoLoudStyle = shouldShowCard();
        CfgGetResponse.Cfg cfg = CrystalBallConfigManager.getGlobalCfg();
        // Each contact entry needs both of its settings, the corp id and service URL for WeChat
        // and the number and key for QQ; a single empty value hides the entry.
        boolean mIsWechatEnable = !TextUtils.isEmpty(cfg.getWxCorpId()) && !TextUtils.isEmpty(cfg.getWxCustomerServiceUrl());
        boolean mIsQQChatEnable = !TextUtils.isEmpty(cfg.getQq()) && !TextUtils.isEmpty(cfg.getQqKey());

        boolean feedbackUrlIsNotEmpty = !TextUtils.isEmpty(cfg.getFeedbackUrl());
        //评论入口控制显示隐藏
        if (isGoLoudStyle) {
            binding.settingItem6.setVisibility(View.VISIBLE);
        } else {
            binding.settingItem6.setVisibility(View.GONE);
        }
        //微信控制显示隐藏
        if (mIsWechatEnable) {
            binding.settingItem9.setVisibility(View.VISIBLE);
        } else {
            binding.settingItem9.setVisibility(View.GONE);
        }
        //QQ控制显示隐藏
        if (mIsQQChatEnable) {
            binding.settingItem5.setVisibility(View.VISIBLE);
            // The label shows the QQ number, while a tap uses the key.
            binding.settingItem5.setValueText("QQ:" + cfg.getQq());
        } else {
            binding.settingItem5.setVisibility(View.GONE);
        }
        //意见反馈控制显示隐藏
        if (feedbackUrlIsNotEmpty) {
            binding.settingItem3.setVisibility(View.VISIBLE);
        } else {
            binding.settingItem3.setVisibility(View.GONE);
        }

        //控制设置界面的算法推荐的菜单栏
        binding.settingItemSwitch.getSwitch().setChecked(PreferenceUtils.getBoolean2("personalized_recommendation", true));
        // The listener is attached after the stored value is applied, so restoring the state
        // neither writes the preference nor calls setPersonalRecommend; an unset preference counts
        // as on.
        binding.settingItemSwitch.getSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceUtils.putBoolean2("personalized_recommendation", isChecked);
                SmartInfoStream.setPersonalRecommend(isChecked);
            }
        });
        //Ball
        // Rows added by an earlier onCreateView are removed so they are built again below.
        binding.settingGroup.removeViews(baseGroupChildCount, binding.settingGroup.getChildCount() - baseGroupChildCount);
        List<BallBean> ballList = CrystalBallConfigManager.getGlobalCfg().getBalls();
        // checkBalls runs before the emptiness check, and each ball is still filtered by
        // isBallValid inside the loop.
        BallUtils.checkBalls(getContext(), ballList);
        if (!CommonUtils2.isListEmpty(ballList)) {
            // Padding and minimum heights are converted from dp so the added rows look the same on
            // every screen density.
            final int padding = ViewUtils.dp2px(getContext(), 25);
            final int paddingRight = ViewUtils.dp2px(getContext(), 20);
            final int paddingV = ViewUtils.dp2px(getContext(), 12);
            final SettingItemSwitch widgetItemSwitch = new SettingItemSwitch(getContext(), null);
            widgetItemSwitch.setMinimumHeight(ViewUtils.dp2px(getContext(), 50));
            widgetItemSwitch.setPadding(padding, paddingV, paddingRight, paddingV);
            widgetItemSwitch.setBackgroundResource(R.drawable.selector_common_item_background);
            widgetItemSwitch.setTitle("在首页显示悬浮球");
            widgetItemSwitch.getTitleTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.app_text_size_small));
            // As with the recommendation switch, the saved state is set before the listener is
            // attached, so only user toggles report an event and change the floating balls.
            widgetItemSwitch.setChecked(PreferenceUtils.getBoolean2("ball_widget_enable", true));
            widgetItemSwitch.getSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    PreferenceUtils.putBoolean2("ball_widget_enable", isChecked);

                    AnalysisEvents.reportWidgetSwitch(isChecked);

                    FloatBallsUiHelper.getInstance().setVisibleByReason("onCheckedChanged", isChecked);
                }
            });
            binding.settingGroup.addView(widgetItemSwitch, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Added to titleViews so the font dialog scales this row too; this has to happen
            // before baseTextSizes is sized.
            titleViews.add(widgetItemSwitch.getTitleTextView());
            for (int j = 0; j < ballList.size(); ++j) {
                final BallBean ball = ballList.get(j);
                // Invalid balls get no row, so there can be fewer rows than balls in the list.
                if (BallUtils.isBallValid(ball)) {
                    final SettingItem widgetItem = new SettingItem(getContext(), null);
                    widgetItem.setTitleText(ball.getName());
                    widgetItem.getTitleTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.app_text_size_small));
                    widgetItem.setMinimumHeight(ViewUtils.dp2px(getContext(), 50));
                    widgetItem.setPadding(padding, paddingV, paddingRight, paddingV);
                    widgetItem.setBackgroundResource(R.drawable.selector_common_item_background);
                    // The lambda captures this ball and the switch, so a click reports the switch
                    // state at the moment of the click.
                    widgetItem.setOnClickListener(v -> onBallClicked(ball, widgetItemSwitch,v));
                    binding.settingGroup.addView(widgetItem, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    titleViews.add(widgetItem.getTitleTextView());
                }
            }
        }
        // Example: a title at 42 px with font scale 1.2 stores 35, and choosing scale 1.0 later
        // passes 35 to scaledTextSize.
        baseTextSizes = new float[titleViews.size()];
        for (int i = 0; i < titleViews.size(); ++i) {
            final TextView tv = titleViews.get(i);
            DebugLogUtil.d(tag, "tv:" + tv.getText() + " -> " + tv.getTextSize());
            baseTextSizes[i] = tv.getTextSize() / fontScale;
        }
        return binding.getRoot();
    }

    private void onBallClicked(final BallBean ball, SettingItemSwitch widgetItemSwitch,View v) {
        // The ball is opened first, then the click is reported together with whether the
        // floating-ball switch is on.
        BallUtils.openBall(getActivity(), ball);
        boolean isOpen=widgetItemSwitch.getSwitch().isChecked();
        AnalysisEvents.reportWidgetClick(ball,null, "setting", null,isOpen);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the history and about entries are rechecked here; the font entry keeps what
        // onCreateView set.
        updateAuditVisibility();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The arguments bundle is empty; no parameters are passed.
     */
    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void openFeedback() {
        // The URL here comes from getCfg2, while the visibility check in onCreateView used
        // getGlobalCfg.
        String url = CrystalBallConfigManager.getInstance().getCfg2().getFeedbackUrl();
        String openId = CpuNativeDataLoader.getUserId(getActivity());
        // Only the first six characters of the id are kept: abcdef123 becomes abcdef, which gives
        // the nickname 热心用户_abcdef, and shorter ids stay whole.
        if (openId.length() > 6) {
            openId = openId.substring(0, 6);
        }
        String userName = "热心用户_" + openId;
        DebugLogUtil.d(tag, "openId:" + openId);
        String userId;
        LoginInfoBean loginInfoBean = AppDataManager.getLoginModel().getLoginInfo();
        // Without a login the uid parameter is still sent, but empty.
        if (loginInfoBean != null) {
            userId = loginInfoBean.getUserId();
        } else {
            userId = null;
        }
        userName = "nickname=" + userName;
        final String avatar = "https://txc.qq.com/static/desktop/img/products/def-product-logo.png";
        // The parameters are joined into a form-style string and sent as POST data to the feedback
        // URL.
        String params = userName + "&" + "avatar=" + avatar + "&openid=" + openId + "&uid=" + (userId != null ? userId : "");
        BrowserActivityParams param = BrowserActivityParams.create();
        param.setUrl(url);
        param.setDeviceId(DeviceUtils.getDeviceId(getContext()));
        param.setPostData(params);
        BrowserActivity.start(getActivity(), param);
        //埋点用户行为
        DataMap dataMap = DataMap.create();
        dataMap.putString("scene", "setting");
        AnalysisReporter.onEvent(getContext(), "click_feedback", dataMap);
    }

    private void showFontScaleDialog(View view) {
        FontScaleSetting.getInstance().showDialog(getActivity(), "setting", new FontScaleSetting.OnFontScaleChangedListener() {
            @Override
            public void onFontScaleChanged(float scale) {
                // Each view gets its base size times the new scale, run through scaledTextSize; a
                // base of 30 at scale 1.5 gives 45 before that conversion.
                for (int i = 0; i < titleViews.size(); ++i) {
                    titleViews.get(i).setTextSize(TextSizeUtils.scaledTextSize(getContext(), baseTextSizes[i] * scale));
                }
                binding.settingItem4.setValueText(FontScaleSetting.getInstance().getFontScaleDes(scale));
            }
        });
    }

    private void openQqService(View view) {
        // openQqChat returns false when no app accepts the intent, which triggers the install
        // prompt.
        Boolean bool = this.openQqChat(CrystalBallConfigManager.getGlobalCfg().getQqKey());
        if (!bool) {
            Toast.makeText(getContext(), "请先安装手Q客户端", Toast.LENGTH_SHORT).show();
        }
    }

    private void openWxService(View view) {
        WeChatDialog.show(getActivity(), new Callback2<Void>() {
            @Override
            public void call(Void param) {
                CfgGetResponse.Cfg cfg = CrystalBallConfigManager.getGlobalCfg();
                ChannelUtils2.openWxCustomerService(getActivity(), "YOUR_WX_APP_ID", cfg.getWxCorpId(), cfg.getWxCustomerServiceUrl());
            }
        });
    }

    private void openCard(View view) {
        // Does nothing when no handler was created for the channel.
        if (commentHandler != null) {
            commentHandler.requestComment(getActivity());
        }
    }

    private void updateAuditVisibility() {
        if (binding != null) {
            if (SmartInfoStream.isAppMarketAuditMode(false)) {
                binding.settingItem7.setVisibility(View.GONE);
                binding.settingItem2.setVisibility(View.GONE);
            } else {
                binding.settingItem7.setVisibility(View.VISIBLE);
                binding.settingItem2.setVisibility(View.VISIBLE);
            }
        }
    }

    private boolean shouldShowCard() {
        // The comment entry requires a handler, at least ten alive days unless debug is on, and
        // the handler's own canComment check; the null test comes first so canComment is never
        // called on null.
        return commentHandler != null && (AliveDaysUtils.getAliveDays() >= 10 || DebugLogUtil.isDebug()) && commentHandler.canComment(getActivity());
    }

    //根据qq号吊起客户端
    // QQKEY
    public boolean openQqChat(String QQKEY) {
        boolean bRet = false;
        // The key is appended to a percent-encoded web URL that forms the url parameter of the
        // scheme URI.
        String url = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + QQKEY;
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));

        try {
            // startActivity throws when no activity resolves the URI, and the catch turns that
            // into false.
            startActivity(intent);
            bRet = true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            bRet = false;
        }
        return bRet;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; only the items registered in onCreateView reach this method, and
        // unknown ids do nothing.
        switch (v.getId()) {
            case R.id.settingItem4:
                showFontScaleDialog(v);
                break;
            case R.id.settingItem5:
                openQqService(v);
                break;
            case R.id.settingItem9:
                openWxService(v);
                break;
            case R.id.settingItem8:
                SmartInfoStream.getInstance().startFavoriteActivity(getActivity(),"setting");
                break;
            case R.id.settingItem7:
                SmartInfoStream.getInstance().startHistoryActivity(getActivity(),"setting");
                break;
            case R.id.settingItem6:
                openCard(v);
                break;
            case R.id.settingItem3:
                openFeedback();
                break;
            // The minors dialog attaches to the activity view with id root_layout and hands its
            // result to handleSettingResult.
            case R.id.settingItem1:
                // 防沉迷
                MinorsModeDialog.show(getActivity(), false, result -> handleSettingResult(result), (ViewGroup) getActivity().findViewById(R.id.root_layout), false);
                break;
            case R.id.settingItem2:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
        }
    }

    private void handleSettingResult(int result) {
        // Result 1 opens the read-me screen; every result, including 1, is reported.
        if (result == 1) {//使用须知
            ReadMeActivity.launch(getActivity());
        }
        AnalysisEvents.reportMinorsDialog("setting", result);
    }

}
