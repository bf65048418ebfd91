package app.about2

import com.zalririx.about.data.model.Partner

/** The partners that the partners screen lists, in order. */
class PartnersUiModel(val partners: List<Partner>)
