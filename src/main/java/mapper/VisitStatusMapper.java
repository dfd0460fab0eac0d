package mapper;

import com.dalveno.generic.dto.VisitStatusDTO;

import entity.VisitStatus;

/**
 * Turns a stored visit status into the DTO sent with a visit; null stays null.
 */
public class VisitStatusMapper {
    public static VisitStatusDTO toDto(VisitStatus source) {
        if (source == null) return null;
        VisitStatusDTO dto = new VisitStatusDTO();
        dto.setId(source.getId());
        dto.setName(source.getName());
        return dto;
    }
}
