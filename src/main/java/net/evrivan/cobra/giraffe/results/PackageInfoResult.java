/*
 * Wraps a single package model under the field info.
 */
package net.evrivan.cobra.giraffe.results;

import net.evrivan.cobra.giraffe.models.PackageModel;

public class PackageInfoResult extends AbstractGiraffeResult {
    public PackageModel info;
}
