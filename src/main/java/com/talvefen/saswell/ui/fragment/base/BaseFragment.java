package com.talvefen.saswell.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Optional;
import butterknife.Unbinder;

import com.talvefen.saswell.ui.view.LoadingDialog;
import com.talvefen.saswell.ui.view.ToastView;

import app.mvp.base.ActivityNavigator;
import app.mvp.base.BaseView;
import app.mvp.base.MvpPresenter;
import app.util.ToastUtil;

import app.sas.DeviceCommander;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Base {@link SupportFragment}
 */

public abstract class BaseFragment<P extends MvpPresenter, M extends BaseView>
        extends SupportFragment
        implements ActivityNavigator {
    /**
     * Set on attach; the rest of this class assumes the host context is an Activity and will fail
     * with a cast error otherwise.
     */
    protected Context context;
    protected Activity activity;
    public P presenter;
    public M model;
    protected String token;
    protected String tag;
    protected LoadingDialog loadingDialog;
    protected DeviceCommander deviceCommander;
    protected ToastView toast;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public void initData(Bundle bundle) {
    }

    public abstract void initViews(View view, Bundle bundle);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // createCustomView is called a second time to return its result, so an override must give
        // the same view on each call.
        if (createCustomView() != null) return createCustomView();
        // Inflated without a parent, so layout parameters from the root of the layout file are not
        // applied.
        return inflater.inflate(getLayoutId(), null);
    }

    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultVerticalAnimator();
    }

    public void onFragmentResult(int requestCode, Bundle data) {
        setFragmentResult(requestCode, data);

    }

    @Override
    public void onAttach(Context context) {
        activity = (Activity) context;
        this.context = context;
        super.onAttach(context);
    }

    @Override
    @Optional
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters: views are bound before initData and the presenter is set up, and both
        // come before initViews, which may use the bound views and the presenter.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        tag = getClass().getSimpleName();
        unbinder = ButterKnife.bind(this, view);
        initData(getArguments());
        initPresenter();
        initViews(view, savedInstanceState);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Lets the presenter drop its link to this fragment before the view is torn down.
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    public void initPresenter() {
        loadingDialog = new LoadingDialog(activity);
        deviceCommander = DeviceCommander.getInstance();
        deviceCommander.init(context);

        toast = new ToastView(context);

        // The presenter comes from the subclass's detach() override; if it returns null, the
        // fragment has no presenter.
        presenter = (P) detach();
        if (presenter != null) {
            model = (M) presenter.getModel();
            if (model != null) presenter.attach(model, this);
        }
    }

    public View createCustomView() {
        return null;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back pops this fragment only when more than one is on the stack; otherwise returning
        // false leaves the back press to the activity.
        if (getFragmentManager().getBackStackEntryCount() > 1) {
            pop();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void onAttach() {
        // Note this calls the back handler, so an attach event pops the fragment when the stack is
        // deep enough.
        onBackPressedSupport();
    }

    @Override
    public void startFragment(SupportFragment fragment) {
        start(fragment);
    }

    @Override
    public void startFragmentForResult(SupportFragment fragment, int requestCode) {
        startForResult(fragment, requestCode);
    }

    @Override
    public void showLoading(String message) {
        // Exceptions from showing the dialog are only logged, so a message can silently go
        // unshown.
        try {
            showLoadingMessage(message);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.show(context, message, Toast.LENGTH_SHORT);
    }

    @Override
    public void showErrorMessage(String message) {
        showMessage(message);
    }

    @Override
    public void showProgress() {
        showLoading(null);
    }

    @Override
    public void hideProgress() {
        dismissLoading();
    }

    protected void showLoadingMessage(String message) {
        // Dismissed first so a dialog that is already open shows the new message.
        if(loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    protected void dismissLoading() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    public void popFragment() {
        pop();
    }

    @Override
    public void startActivityWithAnimation(Class<?> cls, boolean finish) {
        startActivity(new android.content.Intent(activity, cls));
        if (finish) activity.finish();
    }

    @Override
    public void popBack() {
        // Here popBack only closes the loading dialog; it does not pop the back stack.
        dismissLoading();
    }

    @Override
    public void replaceFragment(SupportFragment fragment) {
        replaceFragment(fragment, true);
    }
}
