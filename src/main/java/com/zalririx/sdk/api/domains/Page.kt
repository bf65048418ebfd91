package com.zalririx.sdk.api.domains

/**
 * A definition of a result paging. The result pages can be specified by number of items and after value.
 */
interface Page {
    /**
     * The maximum number of items returned in the result page. Use to control paging size.
     */
    fun items(): Int
    /**
     * For fetching next result page a value returned as a previous page 'after' value should be set here.
     */
    fun after(): String?

    companion object {
        /**
         * creates a page instance
         * @param items the size of the result page
         * @param after starting from which element of the sorted list the result should be returned
         */
        @JvmStatic
        fun create(items: Int, after: String?): Page = PageRest(items, after)
        /**
         * creates a first page in the result paging range. Equivalent to 'create(items, null)'.
         * @param items the size of the result page
         */
        @JvmStatic
        fun first(items: Int): Page = PageRest(items, null)
    }
}
