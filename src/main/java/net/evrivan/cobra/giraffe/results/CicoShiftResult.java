/*
 * Result that carries the caregiver's shift list as CicoShiftItem models.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.List;

import net.evrivan.cobra.giraffe.models.CicoShiftItem;

public class CicoShiftResult extends AbstractGiraffeResult {

    public List<CicoShiftItem> caregiver_shifts;

}
