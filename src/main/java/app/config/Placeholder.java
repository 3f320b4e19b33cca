package app.config;

/**
 * Placeholder class that does not actually do anything.
 */
class Placeholder {

}
