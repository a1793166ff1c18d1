/*
 * Lets the user pick a rating from one to ten on a row of star buttons and sends it to the server.
 * Arguments supply the background bytes, the starting rating, the film id and an isFilm flag for
 * the texts. Moving focus over the stars animates them and checks every star up to the focused
 * one. A click starts a request through the view model's api. When the rating LiveData emits, the
 * value is returned as the "rating" fragment result and the screen closes.
 */
package app.film.rating

import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import app.data.realm.observe
import app.data.realm.setBackground
import dagger.android.support.AndroidSupportInjection
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.network.Api.Companion.request
import innova.filmsclub.android.tv.network.backmodels.base.Rating
import innova.filmsclub.android.tv.ui.custom.CheckableImageButton
import javax.inject.Inject

class RatingFragment: Fragment(R.layout.fragment_rating), View.OnFocusChangeListener, View.OnClickListener {


    /**
     * This is set by AndroidSupportInjection in onCreate. Reading viewModel before that throws,
     * because the lateinit is still uninitialised.
     */
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private val viewModel by lazy {
        ViewModelProvider(this, factory).get(RatingViewModel::class.java)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so that factory is ready before anything reaches viewModel.
        AndroidSupportInjection.inject(this)

        super.onCreate(savedInstanceState)


    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            val bytes = it.getByteArray("background")
            bytes?.let {
                val bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

                setBackground(bmp)
            }
        }

        view.isFocusable = true
        view.isFocusableInTouchMode = true

        // If the "rating" key is missing, getInt gives 0 and no star takes focus. The fallback of
        // 1 applies only when there are no arguments at all.
        val rating = arguments?.getInt("rating") ?: 1
        //focus

        requireView().findViewById<ViewGroup>(R.id.stars).apply {
            for(child in this.children) {
                child.setOnFocusChangeListener(this@RatingFragment)
                child.setOnClickListener(this@RatingFragment)

                // Positions are 1-based, so a rating of 3 focuses the child at index 2.
                val position = indexOfChild(child) + 1


                if(position == rating) {
                    child.requestFocus()
                }

            }
        }

        // Each emitted RatingData is returned under "ratingValue" in the "rating" result, and then
        // the fragment goes back.
        observe(viewModel.rating) {
            setFragmentResult(
                "rating", bundleOf(
                    "ratingValue" to it
                )
            )
            requireActivity().onBackPressed()
        }

        arguments?.let {
            if(it.getBoolean("isFilm") == true) {
                requireView().findViewById<TextView>(R.id.tvTitle).apply {
                    text = this@RatingFragment.context?.getString(R.string.set_film_rating)
                }

                requireView().findViewById<TextView>(R.id.labelDescription).apply {
                    text = this@RatingFragment.context?.getString(R.string.rating_film_description)
                }
            }

        }

    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if(hasFocus) {
            AnimationUtils.loadAnimation(context, R.anim.star_scale_in).apply {
                v?.startAnimation(this)
                fillAfter = true
            }
        } else {
            AnimationUtils.loadAnimation(context, R.anim.star_scale_out).apply {
                v?.startAnimation(this)
                fillAfter = true
            }
        }

        requireView().findViewById<LinearLayoutCompat>(R.id.stars).apply {
            // indexOfChild gives -1 for a view outside the row. That unchecks every star and shows
            // "0 / 10".
            val index = indexOfChild(v)

            var current = 0
            // Walks exactly ten children, 0 through 9, and checks each one at or before the
            // focused index. For example, focus on index 3 checks stars 0 to 3 and the label reads
            // "4 / 10". The row must hold at least ten CheckableImageButton children.
            while (true) {
                val next = current + 1
                (getChildAt(current) as CheckableImageButton).isChecked = current <= index
                if(next > 9) break
                current = next
            }

            requireView().findViewById<TextView>(R.id.tvRating).apply {
                text = "${index + 1} / 10"
            }
        }
    }

    override fun onClick(v: View?) {
        arguments?.let {
            val data = it.getInt("film")

            // The previous subscription is disposed first, so only the latest click's request can
            // deliver a result.
            viewModel.ratingRequest?.dispose()

            requireView().findViewById<LinearLayoutCompat>(R.id.stars).apply {
                // The clicked star's 1-based position is the value sent, so the seventh star sends
                // 7. If "film" is absent, getInt supplies 0 as the id.
                viewModel.ratingRequest = viewModel.api.userFilmRating(Rating(data, indexOfChild(v) + 1)).request()
                    .subscribe(
                        RatingSubscriber(viewModel),
                        ErrorSubscriber(viewModel)
                    )
            }
        }


    }

    /**
     * Parcelable holder for one rating value. The view model's rating LiveData emits this type.
     */
    data class RatingData(val rating: Int) : Parcelable {

        constructor(parcel: Parcel) : this( //rating: Int
            parcel.readInt()
        ) {
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(rating)
        }


        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RatingData> =
                object : Parcelable.Creator<RatingData> {
                    override fun createFromParcel(parcel: Parcel): RatingData {
                        return RatingData(
                            parcel
                        )
                    }

                    override fun newArray(size: Int): Array<RatingData?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }
}
