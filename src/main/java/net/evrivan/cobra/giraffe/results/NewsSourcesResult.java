/*
 * Carries the list of news source models on top of the inherited result.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.List;

import net.evrivan.cobra.giraffe.models.NewsSourceModel;

public class NewsSourcesResult extends AbstractGiraffeResult {
    public List<NewsSourceModel> sources;
}
