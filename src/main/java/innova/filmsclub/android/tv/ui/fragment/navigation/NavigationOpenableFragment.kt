/*
 * Inflates the navigation layout through data binding and wires it up. The binding is kept in a
 * lateinit field that is assigned in onCreateView, read in onViewCreated and unbound in
 * onDestroyView, so onCreateView must run before either of the other two. Once the view exists,
 * each of the five items gets a focus listener and the userNavigateLl view is set up.
 */
package innova.filmsclub.android.tv.ui.fragment.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.tv.binding.NavigationBaseBinding
import app.tv.binding.NavigationItemBinding
import app.ui.navigation.focus.FocusColorListener
import app.data.realm.dpToPx
import app.data.realm.setupView
import innova.filmsclub.android.tv.R
import androidx.databinding.DataBindingUtil

class NavigationOpenableFragment : Fragment() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    lateinit var binding: NavigationBaseBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The result is cast to NavigationBaseBinding, so the layout's generated binding must
        // implement it; if it does not, the cast throws ClassCastException.
        binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.fragment_navigation_openable,
            container, false
        ) as NavigationBaseBinding
        // Binds to the view lifecycle rather than the fragment lifecycle, so LiveData expressions
        // stop updating once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        // Only the first item's icon is forced to 30dp by 30dp. The other four items keep the
        // sizes set in the layout.
        binding.firstItem.iconButton.apply {
            layoutParams.width = 30f.dpToPx()
            layoutParams.height = 30f.dpToPx()
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Walks the binding's local field observers without acting on them
        binding.unbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachFocusListener(binding.firstItem)
        attachFocusListener(binding.secondItem)
        attachFocusListener(binding.thirdItem)
        attachFocusListener(binding.fourthItem)
        attachFocusListener(binding.fifthItem)
        // The !! throws NullPointerException if the layout has no userNavigateLl view.
        val userNavigateLl: View = this.view?.findViewById(R.id.userNavigateLl)!!
        userNavigateLl.setupView()
    }

    /**
     * Gives the item's root a new FocusColorListener built from that item's binding, replacing any
     * listener set earlier.
     */
    fun attachFocusListener(item: NavigationItemBinding) {
        item.root.onFocusChangeListener = FocusColorListener(item)
    }
}
