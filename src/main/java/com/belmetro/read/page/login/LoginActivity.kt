/*
 * Login screen that trades a Google account for a server User and hands that User back to its
 * caller. initView builds the privacy text with two tappable ranges that open SecretActivity,
 * wires the Google button and title bar, and prepares the Google client and FirebaseAuth.
 * signInWithGoogle turns an ID token into a Firebase credential. observeEvents listens to
 * LoginViewModel: a User closes the wait dialog and finishes with RESULT_OK, while an error code
 * closes it and shows a network toast.
 */
package com.belmetro.read.page.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import h3.MultiResultCallback
import com.firebase.ui.auth.AuthUI
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.belmetro.read.R
import com.belmetro.read.base.VMBaseActivity
import com.belmetro.read.databinding.PageLoginBinding
import com.belmetro.read.page.secret.SecretActivity
import app.ui.dialog.WaitDialog
import ui.actions.ViewClickListener
import signin.AuthResultHandler
import app.ui.ToastUtils
import titlebar.TitleBarListener

class LoginActivity : VMBaseActivity<PageLoginBinding, LoginViewModel>() {

    /**
     * Assigned in initView; both observers call dismiss on it, so initView must have run before
     * either LiveData emits, or the access throws UninitializedPropertyAccessException.
     */
    lateinit var  loginDialog: WaitDialog

    override val binding : PageLoginBinding by lazy { PageLoginBinding.inflate(layoutInflater) }

    val viewModel by viewModels<LoginViewModel>()


    override fun observeEvents() {
        // Removing earlier observers first stops a repeated call from stacking a second observer
        // that would set the result and finish again.
        viewModel.userResult
            .removeObservers(this@LoginActivity)
        viewModel.userResult
            .observe(this@LoginActivity) {
                loginDialog.dismiss()
                // The caller reads the returned User under the key "user".
                setResult(RESULT_OK, Intent().putExtra("user", it))
                finish()
            }

        viewModel.errorCode
            .observe(this@LoginActivity) {
                loginDialog.dismiss()
                ToastUtils.show(this@LoginActivity, getString(R.string.no_network_error))
            }
    }

    lateinit var googleClient:GoogleSignInClient
    private lateinit var auth:FirebaseAuth

    /**
     * Registered as a field initializer, so it exists before the activity is started, which
     * registerForActivityResult requires.
     */
    @JvmField val signInLauncher:ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MultiResultCallback(this@LoginActivity, 3) as ActivityResultCallback<ActivityResult>)

    override fun initView(savedInstanceState: Bundle?) {

        //使用SpannableStringBuilder拼装字符串
        val spannableStringBuilder = SpannableStringBuilder()
        //普通的文字
        spannableStringBuilder.append(getString(R.string.login_hint))
        //设置一个Span
        spannableStringBuilder.setSpan(object : ClickableSpan() {
            // The first span covers characters 10 to 13 of login_hint, since the end index 14 is
            // exclusive, and opens SecretActivity with type 0.
            override fun onClick(widget: View) {
                val context: Context = this@LoginActivity
                val intent = Intent(context, SecretActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("type", 0)
                context.startActivity(intent)
            }

            // Replaces the default link look with a fixed color and no underline; the second span
            // does the same.
            override fun updateDrawState(ds: TextPaint) {
                ds.setColor(
                    Color.parseColor("#3792f7")
                )
                ds.setUnderlineText(false)
            }
        }, 10, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        //设置一个Span
        spannableStringBuilder.setSpan(object : ClickableSpan() {
            // The second span covers characters 15 to 18 and passes type 1; both ranges need
            // login_hint to be at least 19 characters long, or setSpan throws.
            override fun onClick(widget: View) {
                val context: Context = this@LoginActivity
                val intent = Intent(context, SecretActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("type", 1)
                context.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.setColor(
                    Color.parseColor("#3792f7")
                )
                ds.setUnderlineText(false)
            }
        }, 15, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        //该方法是用来设置状态TextView要显示的内容Spannable
        binding.tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
        // The LinkMovementMethod set above is what routes taps on this text to the spans' onClick.
        binding.tvPrivacy.text = spannableStringBuilder
        loginDialog = WaitDialog(this@LoginActivity)

        val providers = listOf(AuthUI.IdpConfig.EmailBuilder().build(),
            AuthUI.IdpConfig.c_2().a())
        binding.btGoogle.setOnClickListener(ViewClickListener(this@LoginActivity, 2))

        // Google sign-in that also requests an ID token for Firebase
        googleClient = GoogleSignIn.getClient(this, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build())
        auth  = FirebaseAuth.getInstance()

        binding.titleBar.setOnTitleBarListener(object : TitleBarListener {
            override fun onTitleClick() {

            }

            override fun onRightClick() {

            }

            // Only the left action does anything; it closes the screen without setting a result.
            override fun onLeftClick() {
                finish()
            }


        })
    }



    fun signInWithGoogle(idToken: String) {



        // The access token is null, so the credential rests on the ID token alone; the outcome of
        // signInWithCredential goes to AuthResultHandler on this activity.
        val credential = GoogleAuthProvider.getCredential(idToken, null)
        auth.signInWithCredential(credential)
            .addOnCompleteListener(this@LoginActivity, AuthResultHandler(this@LoginActivity))

    }
}
