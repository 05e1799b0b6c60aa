/*
 * Result that carries one PackageInfoModel.
 */
package net.evrivan.cobra.giraffe.results;

import net.evrivan.cobra.giraffe.models.PackageInfoModel;

public class EaglePackageInfoResult extends AbstractGiraffeResult {
    public PackageInfoModel info;
}
