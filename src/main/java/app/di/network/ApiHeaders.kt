/*
 * An empty class: it holds no state and defines no behavior.
 */
package app.di.network

class ApiHeaders {
}
