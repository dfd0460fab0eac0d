package mapper;

import com.dalveno.generic.dto.ProjectDTO;

import model.Site;

/**
 * Turns a stored site into the ProjectDTO sent with an engagement; null stays null.
 */
public class SiteMapper {
    public static ProjectDTO toDto(Site site) {
        if (site == null) return null;
        ProjectDTO dto = new ProjectDTO();
        dto.setId(site.getId());
        dto.setName(site.getName());
        dto.setCode(site.getCode());
        dto.setAddress(site.getAddress());
        dto.setImage(site.getImage());
        dto.setLatitude(site.getLatitude());
        dto.setLongitude(site.getLongitude());
        return dto;
    }
}
