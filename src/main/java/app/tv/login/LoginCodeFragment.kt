/*
 * Takes the e-mail or phone login on the first of two login screens and passes it to the password
 * screen. Keyboard and focus input go to listeners that receive this fragment. The fragment itself
 * only reacts to the view model's result. On success the login goes into PasswordFragment as its
 * "login" argument and that fragment replaces this one. On error the message appears under the
 * field.
 */
package app.tv.login

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.data.realm.ViewUtils
import app.subscription.Resource
import app.ui.fragment.ScreenFragment
import dagger.android.support.AndroidSupportInjection
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.ui.activity.LoginActivity
import javax.inject.Inject

class LoginCodeFragment : ScreenFragment(R.layout.fragment_login) {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Built on first access, which must come after onCreate has injected factory.
     */
    val viewModel by lazy {
        ViewModelProvider(this, factory).get(LoginViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before super.onCreate and before anything reads viewModel, because
        // the lazy getter uses the lateinit factory and would throw if it were still unset.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<EditText>(R.id.etInput).requestFocus()
        // Forces the soft keyboard open so the focused field can be typed into straight away.
        view.findViewById<View>(R.id.etInput).context.getSystemService(Context.INPUT_METHOD_SERVICE)
            .let { it as InputMethodManager }
            .toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)

        view.findViewById<AppCompatTextView>(R.id.tvLogin).setText(R.string.registration_by_qr)
        view.findViewById<TextView>(R.id.tvDescription).setText(R.string.enter_email_or_phone)

        // Only SUCCESS and ERROR change the screen; any other status, including a null resource,
        // falls into the empty branch.
        ViewUtils.observe(viewLifecycleOwner, viewModel.result) {
            when (it?.status) {
                Resource.Status.SUCCESS -> {
                    val activity = requireActivity() as LoginActivity
                    val passwordFragment = PasswordFragment().apply {
                        arguments = bundleOf(
                            "login" to it?.data // login
                        )
                    }
                    activity.unbindFragment = passwordFragment
                    ViewUtils.replaceFragment(activity, passwordFragment)
                }

                Resource.Status.ERROR -> {
                    // An error without a message leaves the screen as it is; otherwise the text
                    // goes to tvError and the field is tinted red.
                    it?.message?.let{
                        view.findViewById<TextView>(R.id.tvError).text = it
                        view.findViewById<EditText>(R.id.etInput)
                        .backgroundTintList = ViewUtils.getColorStateList(requireContext(), R.color.cherry_red)
                    }
                }

                else -> {}
            }
        }

        // tvLogin reacts to focus changes and etInput to keyboard editor actions, and each handler
        // is given this fragment.
        view.findViewById<AppCompatTextView>(R.id.tvLogin).onFocusChangeListener = BackFocusListener(this)
        view.findViewById<EditText>(R.id.etInput).setOnEditorActionListener(LoginEditorActionListener(this))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
