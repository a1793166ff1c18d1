/*
 * Stand-in for kotpref's enum support (com.chibatching.kotpref:enum-support is not served by the registry):
 * a preference that stores an enum constant by its name.
 */
package com.chibatching.kotpref.enumpref

import android.content.SharedPreferences
import com.chibatching.kotpref.pref.AbstractPref
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * Stores an enum preference under its constant name; a stored name matching no constant reads back
 * as the default.
 */
class EnumValuePref<T : Enum<*>>(
    private val enumClass: KClass<T>,
    private val default: T,
    override val key: String?,
    private val commitByDefault: Boolean
) : AbstractPref<T>() {

    override fun getFromPreference(property: KProperty<*>, preference: SharedPreferences): T {
        val name = preference.getString(preferenceKey, default.name)
        return enumClass.java.enumConstants.firstOrNull { it.name == name } ?: default
    }

    override fun setToPreference(property: KProperty<*>, value: T, preference: SharedPreferences) {
        val editor = preference.edit().putString(preferenceKey, value.name)
        if (commitByDefault) editor.commit() else editor.apply()
    }

    override fun setToEditor(property: KProperty<*>, value: T, editor: SharedPreferences.Editor) {
        editor.putString(preferenceKey, value.name)
    }
}
