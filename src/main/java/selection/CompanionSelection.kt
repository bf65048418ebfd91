/*
 * Sealed throwable singletons, one for each maximum limit on companion selection, so callers can
 * throw or match them.
 */
package selection

sealed class CompanionSelection: Throwable(){
    data object MaxHumanCompanionSelection: CompanionSelection()
    data object MaxBikesCompanionSelection: CompanionSelection()
    data object MaxDogsCompanionSelection: CompanionSelection()
    data object MaxCompanionSelection: CompanionSelection()
}
