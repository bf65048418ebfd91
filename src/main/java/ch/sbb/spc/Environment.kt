/*
 * Names three environments: development, integration and production.
 */
package ch.sbb.spc

enum class Environment {
    DEVELOPMENT,
    INTEGRATION,
    PRODUCTION;
}
