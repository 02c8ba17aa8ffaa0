/*
 * Request parameters for the categories query, carrying only the client entries every parameter
 * map inherits.
 */
package com.belrofen.sport.api.param;

public class QueryCategoriesParam extends QueryParam {
}
