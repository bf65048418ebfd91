package app.cardscan

import si.a_2

class ParentFragmentProvider(
    private val fragment: SearchFragment
) : a_2 {
    override fun invoke(): Any {
        // Throws IllegalStateException when this fragment has no parent fragment.
        return fragment.requireParentFragment()
    }
}
