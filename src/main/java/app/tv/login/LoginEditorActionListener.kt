/*
 * Validates the login field when the IME's Next action fires, then passes it to the view model's
 * checkUser as either an email or a phone number. First the error label is cleared and the input
 * tint is reset. The trimmed text then falls into one of four cases: empty, a valid email, text
 * with no Latin letter that passes as a phone, or anything else. The failing cases post an ERROR
 * Resource to loginResultLive. Views are read through view!!, so this must only run while the
 * fragment's view exists.
 */
package app.tv.login

import android.telephony.PhoneNumberUtils
import android.util.Patterns
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.data.realm.ViewUtils
import app.subscription.Resource
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.network.backmodels.request.CheckUserData
import java.util.regex.Pattern

class LoginEditorActionListener(private val fragment: LoginCodeFragment) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            fragment.view!!.findViewById<TextView>(R.id.tvError).text = ""
            fragment.view!!.findViewById<EditText>(R.id.etInput).backgroundTintList =
                ViewUtils.getColorStateList(fragment.requireContext(), R.color.darkSkyBlue)
            fragment.viewModel.run {
                val loginCheckValue =
                    fragment.view!!.findViewById<EditText>(R.id.etInput).text.toString().trim()
                if (loginCheckValue.isEmpty()) {
                    loginResultLive.setValue(
                        Resource(
                            Resource.Status.ERROR,
                            null,
                            "Введите номер телефона или email"
                        )
                    )
                } else if (Patterns.EMAIL_ADDRESS.matcher(loginCheckValue).matches()) {
                    checkUser(loginCheckValue, CheckUserData(loginCheckValue))
                } else if (!Pattern.compile(".*[A-Za-z].*").matcher(loginCheckValue).matches()) {
                    val phone = PhoneNumberUtils.normalizeNumber(loginCheckValue)
                    if (Patterns.PHONE.matcher(phone).matches()) {
                        var telephoneFixed =
                            if (phone.startsWith("8") || phone.startsWith("7")) phone.substring(1) else phone
                        telephoneFixed = telephoneFixed.removePrefix("+7");
                        checkUser(telephoneFixed, CheckUserData(phone = telephoneFixed))
                    } else {
                        loginResultLive.setValue(
                            Resource(
                                Resource.Status.ERROR,
                                null,
                                "Введите корректный номер телефона или адрес электронной почты"
                            )
                        )
                    }
                } else {
                    loginResultLive.setValue(
                        Resource(
                            Resource.Status.ERROR,
                            null,
                            "Введите корректный номер телефона или адрес электронной почты"
                        )
                    )
                }
            }
            // Returning true consumes Next so focus does not move on; other actions return false
            // and keep their default handling.
            return true
        }
        return false
    }
}
