/*
 * Second login screen: it shows the login from the "login" argument, takes a masked password and
 * sends both to the mobile auth endpoint. signIn builds the request and stores its subscription in
 * the view model, disposing any earlier one first. The observer set up in onViewCreated reacts to
 * the view model's result. Success hides the keyboard and restarts the app at LaunchActivity in a
 * fresh task. An error is shown under the field in red until the next signIn clears it.
 */
package app.tv.login

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import app.data.realm.ViewUtils
import app.subscription.Resource
import app.ui.fragment.ScreenFragment
import dagger.android.support.AndroidSupportInjection
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.network.Api
import innova.filmsclub.android.tv.network.backmodels.request.AuthLoginRequest
import innova.filmsclub.android.tv.ui.activity.LaunchActivity
import innova.filmsclub.android.tv.utils.Settings
import javax.inject.Inject

class PasswordFragment : ScreenFragment(R.layout.fragment_login) {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private val viewModel by lazy {
        ViewModelProvider(this, factory).get(LoginViewModel::class.java)
    }

    /**
     * Injected before super.onCreate so factory is set before the lazy viewModel is first read.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<EditText>(R.id.etInput).requestFocus()
        // A missing argument leaves the title empty, and signIn then sends no request.
        view.findViewById<AppCompatTextView>(R.id.tvLogin).text = arguments?.getString("login")
        view.findViewById<TextView>(R.id.tvDescription).setText(R.string.enter_password)

        // Masks the typed characters, since this screen reuses the login layout's plain input
        // field.
        view.findViewById<EditText>(R.id.etInput).transformationMethod = PasswordTransformationMethod.getInstance()

        ViewUtils.observe(viewLifecycleOwner, viewModel.result) {
            when (it?.status) {
                Resource.Status.SUCCESS -> {
                    val imm = view.findViewById<View>(R.id.etInput)
                    .context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.findViewById<View>(R.id.etInput).windowToken, 0)

                    // NEW_TASK together with CLEAR_TASK removes the login activity and its
                    // fragments, so Back cannot return to them.
                    startActivity(Intent(context, LaunchActivity::class.java).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK) })
                }

                Resource.Status.ERROR -> {
                    // Errors without a message are ignored; otherwise the message is shown and the
                    // field turns red.
                    it?.message?.let{
                        view.findViewById<TextView>(R.id.tvError).text = it
                        view.findViewById<EditText>(R.id.etInput)
                        .backgroundTintList = ViewUtils.getColorStateList(requireContext(), R.color.cherry_red)
                    }
                }

                else -> {}
            }
        }

        view.findViewById<AppCompatTextView>(R.id.tvLogin).onFocusChangeListener = BackFocusListenerCode(this)
        // Both a click on the field and a keyboard editor action have handlers that receive this
        // fragment.
        view.findViewById<EditText>(R.id.etInput).setOnClickListener(LoginButtonClickListener(this))
        view.findViewById<EditText>(R.id.etInput).setOnEditorActionListener(PasswordEditorActionListener(this))
    }

    /**
     * Must run while the view exists, because the looked-up views are cast to non-null types. It
     * first clears the previous error text and resets the field tint to blue.
     */
    fun signIn() {
        (view?.findViewById<View>(R.id.tvError) as TextView).text = ""
        (view?.findViewById<View>(R.id.etInput) as EditText).backgroundTintList =
            ViewUtils.getColorStateList(requireContext(), R.color.darkSkyBlue)

        arguments?.getString("login")?.trim()?.let { login ->
            val password = (view?.findViewById<View>(R.id.etInput) as EditText)
                .text.toString().trim()
            // Disposing the previous subscription first means the view model holds at most one
            // request, and a repeated action stops listening to the earlier call.
            viewModel.disposable?.dispose()
            // If installationUniqueId is null, the let yields null: no request is made and the
            // disposable stays null.
            viewModel.disposable = Settings.installationUniqueId?.let { installationId ->
                // LoadingStartConsumer posts LOADING when the request is subscribed to.
                    Api.request(
                        viewModel.api.mobileAuthLogin(
                            viewModel.app.applicationContext.getString(R.string.format_user_agent_new, "${Build.BRAND} ${Build.MODEL}", "Android"),
                            if (Patterns.EMAIL_ADDRESS.matcher(login).matches()) {
                                AuthLoginRequest(password, installationId, email = login)
                            } else AuthLoginRequest(password, installationId, phone = login)
                        )
                    ).doOnSubscribe(
                    LoadingStartConsumer(viewModel)
                ).subscribe(AuthSuccessConsumer(viewModel), AuthErrorConsumer(viewModel))
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
